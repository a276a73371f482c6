/*
 * Moshi Boolean adapter that accepts JSON booleans, numbers and strings, so that values sent as
 * 1/0 or "true" still decode; writing always emits a JSON boolean or null.
 */
package com.dortatec.api.json;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

/**
 * Boolean 解析，兼容 Number，String
 */
public class BooleanAdapter extends JsonAdapter<Boolean> {

    @Override
    public Boolean fromJson(JsonReader reader) throws IOException {
        final JsonReader.Token token = reader.peek();
        Boolean result = null;
        switch (token) {
            case BOOLEAN:
                result = reader.nextBoolean();
                break;
            case NUMBER:
                // Only exactly 1 is true: 0 and 2 both give false, and a fractional number such as
                // 1.5 makes nextInt throw.
                result = reader.nextInt() == 1;
                break;
            case STRING:
                String stringValue = reader.nextString();
                // "1" is true; other strings go through parseBoolean, which ignores case, so
                // "TRUE" is true while "0" or "yes" are false.
                result = "1".equals(stringValue) ? true : Boolean.parseBoolean(stringValue);
                break;
            case NULL:
                result = reader.nextNull();
                break;
            default:
                throw new IllegalArgumentException("Expected BOOLEAN or NUMBER but was " + token + " " + reader.getPath());
        }
        return result;
    }

    @Override
    public void toJson(JsonWriter writer, Boolean value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            writer.value(value);
        }
    }
}
