// Stub server: the app's reply shapes (api/response): ApiResponse, DataResponse, PageResponse.
package stubserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Responses {

    /** A successful reply with no data. */
    public static final Object OK = new Object();

    private Responses() {
    }

    /** Marks data as a page, so that the reply holds {"e_tag": eTag, "records": records}. */
    public static Map<String, Object> page(List<?> records, String eTag) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("e_tag", eTag);
        data.put("records", records);
        return data;
    }

    static Map<String, Object> success(Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", true);
        reply.put("code", "OK");
        reply.put("message", "");
        if (data != OK && data != null) {
            reply.put("data", data);
        }
        return reply;
    }

    static Map<String, Object> failure(String code, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", false);
        reply.put("code", code);
        reply.put("message", message);
        return reply;
    }

    /** A plain map from alternating keys and values. */
    public static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
