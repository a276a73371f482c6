/*
 * Static JSON helpers built on one shared Moshi instance, whose added adapters are consulted
 * before Moshi's built-in ones, in the order added: the Boolean and BankCardType adapters, then
 * the enum factory, then the EmptyAsNull factory. EmptyAsNullAdapter calls back into this class to
 * re-parse values.
 */
package com.dortatec.api.json;

import com.dortatec.api.service.bankcard.objects.BankCardType;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class Json {

    private final static BooleanAdapter booleanAdapter = new BooleanAdapter();

    /**
     * EnumAdapterFactory accepts every enum, so BankCardType has to be registered before it to
     * keep its own reading format, and enum types never reach EmptyAsNullFactory.
     */
    private final static Moshi moshi = new Moshi.Builder()
            .add(Boolean.class, booleanAdapter)
            .add(Boolean.TYPE, booleanAdapter)
            .add(BankCardType.class, new BankCardTypeAdapter())
            .add(new EnumAdapterFactory())
            .add(new EmptyAsNullFactory())
            .build();


    public static <T> T fromJson(final String json, final Class<T> type) throws IOException {
        return moshi.adapter(type).fromJson(json);
    }

    public static <T> T fromJson(final String json, final Type type) throws IOException {
        return moshi.<T>adapter(type).fromJson(json);
    }

    public static <T> List<T> fromJsonList(final String json, final Class<T> type) throws IOException {
        // The List<T> type is built at runtime because a Class object cannot carry the element
        // type.
        @SuppressWarnings("unchecked")
        List<T> items = (List<T>) fromJson(json, Types.newParameterizedType(List.class, type));
        return items;
    }

    public static <T> String toJson(final T object, final Class<T> type) {
        return moshi.adapter(type).toJson(object);
    }


    /**
     * 将 {@code Object} 对象转换成Json数据字符串
     *
     * @param <T> Object
     * @return Json
     */
    public static <T> String toJson(final T object) {
        // Passing Object.class makes Moshi choose the adapter from the object's runtime class.
        return moshi.adapter(Object.class).toJson(object);
    }

}
