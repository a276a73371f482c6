package com.dortatec.api.json;

import com.squareup.moshi.f;
import com.squareup.moshi.n;
import com.squareup.moshi.p;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

public class EnumAdapterFactory implements f.a {

    @Override
    public f<?> a(Type type, Set<? extends Annotation> annotations, n moshi) {
        @SuppressWarnings("rawtypes")
        Class rawType = p.e(type);
        if (!rawType.isEnum()) {
            return null;
        }

        return new EnumJsonAdapter(rawType).c();
    }
}
