package com.dortatec.api.json;

import com.squareup.moshi.f;
import com.squareup.moshi.n;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

public class EmptyAsNullFactory implements f.a {
    @Override
    public f<?> a(Type type, Set<? extends Annotation> annotations, n moshi) {
        for (Annotation annotation : annotations) {
            if (EmptyAsNull.class.equals(annotation.annotationType())) {
                f delegate = moshi.a(this, type, annotations);
                return new EmptyAsNullAdapter<Object>(delegate).c();
            }
        }

        if (type instanceof Class<?>) {
            // Annotation on the class, for example @EmptyAsNull class Foo { ... }
            Class<?> c = (Class<?>) type;
            Annotation[] allAnnotations = c.getAnnotations();
            if (allAnnotations != null) {
                for (Annotation annotation : allAnnotations) {
                    if (EmptyAsNull.class.equals(annotation.annotationType())) {
                        f delegate = moshi.a(this, type, annotations);
                        return new EmptyAsNullAdapter<Object>(delegate).c();
                    }
                }
            }
        }

        return null;
    }
}
