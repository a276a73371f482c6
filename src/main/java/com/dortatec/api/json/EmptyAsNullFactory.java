/*
 * Moshi factory that installs EmptyAsNullAdapter when EmptyAsNull appears either among the
 * requested annotations or on the requested class itself, and returns null otherwise so that Moshi
 * tries its next factory. Both matching paths build the same null-safe wrapper around the delegate
 * adapter.
 */
package com.dortatec.api.json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

public class EmptyAsNullFactory implements JsonAdapter.Factory {
    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        for (Annotation annotation : annotations) {
            if (EmptyAsNull.class.equals(annotation.annotationType())) {
                // nextAdapter skips this factory, so the delegate is the adapter Moshi would
                // otherwise choose and the lookup does not recurse back here.
                JsonAdapter delegate = moshi.nextAdapter(this, type, annotations);
                // nullSafe answers a JSON null with null before EmptyAsNullAdapter reads anything.
                return new EmptyAsNullAdapter<Object>(delegate).nullSafe();
            }
        }

        if (type instanceof Class<?>) {
            // Annotation on the class, for example @EmptyAsNull class Foo { ... }
            Class<?> c = (Class<?>) type;
            Annotation[] allAnnotations = c.getAnnotations();
            if (allAnnotations != null) {
                for (Annotation annotation : allAnnotations) {
                    if (EmptyAsNull.class.equals(annotation.annotationType())) {
                        JsonAdapter delegate = moshi.nextAdapter(this, type, annotations);
                        return new EmptyAsNullAdapter<Object>(delegate).nullSafe();
                    }
                }
            }
        }

        return null;
    }
}
