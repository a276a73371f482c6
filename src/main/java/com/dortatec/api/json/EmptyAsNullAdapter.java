package com.dortatec.api.json;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.f;
import com.squareup.moshi.k;

import java.io.IOException;
import java.util.Map;

public class EmptyAsNullAdapter<T> extends f<T> {

    private final f<T> delegate;

    public EmptyAsNullAdapter(f<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T b(JsonReader reader) throws IOException {
         final Object data = reader.p();
        if (data instanceof Map && ((Map) data).isEmpty()) {
            return null;
        }
        return delegate.a(Json.toJson(data, Object.class));
    }

    @Override
    public void a(k out, T value) throws IOException {
        delegate.a(out, value);
    }
}
