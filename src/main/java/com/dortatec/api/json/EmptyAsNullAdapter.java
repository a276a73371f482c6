/*
 * Wraps another adapter so that an empty JSON object {} decodes to null, while any other value,
 * including an empty array, goes to the wrapped adapter; writing is delegated unchanged.
 */
package com.dortatec.api.json;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.util.Map;

public class EmptyAsNullAdapter<T> extends JsonAdapter<T> {

    private final JsonAdapter<T> delegate;

    public EmptyAsNullAdapter(JsonAdapter<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T fromJson(JsonReader reader) throws IOException {
         final Object data = reader.readJsonValue();
        if (data instanceof Map && ((Map) data).isEmpty()) {
            return null;
        }
        // The value has already been consumed, so it is written back to a JSON string through Json
        // and re-parsed by the delegate.
        return delegate.fromJson(Json.toJson(data, Object.class));
    }

    @Override
    public void toJson(JsonWriter out, T value) throws IOException {
        delegate.toJson(out, value);
    }
}
