/*
 * Turns a map of upload fields into a request body for the upload Retrofit.
 */
package com.dortatec.api.converter;

import com.dortatec.api.body.MultipartUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Converter;

/**
 * Map请求数据转换单例
 * <p>
 */
class MapBodyConverter implements Converter<Map<String, Object>, RequestBody> {

    static final MapBodyConverter INSTANCE = new MapBodyConverter();

    @Override
    public RequestBody convert(Map<String, Object> params) throws IOException {
        // An empty map gives an empty form-encoded body instead of going through MultipartUtils.
        if (params.isEmpty()) {
            return RequestBody.create(JsonConverterFactory.formMediaType, "");
        }
        return MultipartUtils.toMultipartBody(params);
    }
}
