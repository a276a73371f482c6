// Stub server: one decoded request, {"request": code, "session": token, "params": {...}}.
package stubserver;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Call {

    public final int code;
    public final String session;
    public final Map<String, Object> params;
    public final State state;

    @SuppressWarnings("unchecked")
    Call(Map<String, Object> body, State state) {
        this.code = ((Number) body.get("request")).intValue();
        this.session = (String) body.get("session");
        Object p = body.get("params");
        this.params = p instanceof Map ? (Map<String, Object>) p : Collections.<String, Object>emptyMap();
        this.state = state;
    }

    public boolean has(String name) {
        return params.get(name) != null;
    }

    public String str(String name) {
        return text(params.get(name));
    }

    /** A JSON value as text; whole numbers without a decimal point. */
    static String text(Object value) {
        if (value instanceof Double && ((Double) value) == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value == null ? null : String.valueOf(value);
    }

    /** A required text parameter: missing or blank fails the call. */
    public String need(String name) {
        String value = str(name);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiError("INVALID-PARAMS", "缺少参数 " + name);
        }
        return value;
    }

    public int num(String name, int fallback) {
        Object value = params.get(name);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException ignored) {
            }
        }
        return fallback;
    }

    public boolean bool(String name) {
        Object value = params.get(name);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value instanceof Number ? ((Number) value).intValue() != 0 : "1".equals(value) || "true".equals(value);
    }

    /** The user of this call's session, or null when it has none or an unknown one. */
    public Map<String, Object> userOrNull() {
        return session == null ? null : state.userBySession(session);
    }

    /** The logged-in user; a missing or unknown session fails with INVALID-SESSION. */
    public Map<String, Object> user() {
        Map<String, Object> user = userOrNull();
        if (user == null) {
            throw new ApiError("INVALID-SESSION", "登录已失效，请重新登录");
        }
        return user;
    }

    /** One page of the list, from the page and per_page parameters (first page 1). */
    public Object page(List<?> all) {
        int perPage = Math.max(1, num("per_page", 20));
        int page = Math.max(1, num("page", 1));
        int from = Math.min(all.size(), (page - 1) * perPage);
        int to = Math.min(all.size(), from + perPage);
        return Responses.page(all.subList(from, to), String.valueOf(all.size()));
    }
}
