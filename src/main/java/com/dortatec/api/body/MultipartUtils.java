/*
 * Builds an OkHttp multipart/form-data body from a parameter map. File values become file parts
 * under the file's own name, and every other value becomes a text part.
 */
package com.dortatec.api.body;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MultipartUtils {

    public static MultipartBody toMultipartBody(Map<String, Object> params) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Parts are added in the map's iteration order.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof File) {
                File file = (File) value;
                builder.addFormDataPart(entry.getKey(), file.getName(), toImageBody(file));
            } else {
                // String.valueOf turns an Integer 7 into "7" and a null value into the text
                // "null".
                builder.addFormDataPart(entry.getKey(), String.valueOf(value));
            }
        }
        return builder.build();
    }

    public static RequestBody toImageBody(File file) {
        return RequestBody.create(MediaType.parse("image/jpg"), file);
    }
}
