/*
 * Moshi factory that gives every enum type, whatever its annotations, a null-safe EnumJsonAdapter,
 * and returns null for other types so that later factories handle them.
 */
package com.dortatec.api.json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

public class EnumAdapterFactory implements JsonAdapter.Factory {

    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        @SuppressWarnings("rawtypes")
        Class rawType = Types.getRawType(type);
        if (!rawType.isEnum()) {
            return null;
        }

        return new EnumJsonAdapter(rawType).nullSafe();
    }
}
