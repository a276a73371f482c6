/*
 * Parses a response body that has already been decrypted into whatever Type Retrofit asked for,
 * using the shared Json helper.
 */
package com.dortatec.api.converter;

import com.dortatec.api.json.Json;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * JSON数据自定义转换器
 * <p>
 */
public class JsonResponseConverter<T> extends ResponseConverter<T> {

    /**
     * The full declared return type, which may be generic.
     */
    private final Type type;

    public JsonResponseConverter(Type type) {
        this.type = type;
    }

    @Override
    protected T parse(String json) throws IOException {
        return Json.fromJson(json, type);
    }

}
