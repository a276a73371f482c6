package com.dortatec.api.json;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.f;
import com.squareup.moshi.k;

import java.io.IOException;

/**
 * Boolean 解析，兼容 Number，String
 */
public class BooleanAdapter extends f<Boolean> {

    @Override
    public Boolean b(JsonReader reader) throws IOException {
        final JsonReader.Token token = reader.g();
        Boolean result = null;
        switch (token) {
            case BOOLEAN:
                result = reader.j();
                break;
            case NUMBER:
                result = reader.n() == 1;
                break;
            case STRING:
                String stringValue = reader.i();
                result = "1".equals(stringValue) ? true : Boolean.parseBoolean(stringValue);
                break;
            case NULL:
                result = reader.k();
                break;
            default:
                throw new IllegalArgumentException("Expected BOOLEAN or NUMBER but was " + token + " " + reader.q());
        }
        return result;
    }

    @Override
    public void a(k writer, Boolean value) throws IOException {
        if (value == null) {
            writer.e();
        } else {
            writer.a(value);
        }
    }
}
