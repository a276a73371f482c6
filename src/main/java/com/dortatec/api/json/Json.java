package com.dortatec.api.json;

import com.dortatec.api.service.bankcard.objects.BankCardType;
import com.squareup.moshi.n;
import com.squareup.moshi.p;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class Json {

    private final static BooleanAdapter booleanAdapter = new BooleanAdapter();

    private final static n moshi = new n.a()
            .a(Boolean.class, booleanAdapter)
            .a(Boolean.TYPE, booleanAdapter)
            .a(BankCardType.class, new BankCardTypeAdapter())
            .a(new EnumAdapterFactory())
            .a(new EmptyAsNullFactory())
            .a();


    public static <T> T fromJson(final String json, final Class<T> type) throws IOException {
        return moshi.a(type).a(json);
    }

    public static <T> T fromJson(final String json, final Type type) throws IOException {
        return moshi.a(type).a(json);
    }

    public static <T> List<T> fromJsonList(final String json, final Class<T> type) throws IOException {
        @SuppressWarnings("unchecked")
        List<T> items = (List<T>) fromJson(json, p.a(List.class, type));
        return items;
    }

    public static <T> String toJson(final T object, final Class<T> type) {
        return moshi.a(type).a(object);
    }


    /**
     * 将 {@code Object} 对象转换成Json数据字符串
     *
     * @param <T> Object
     * @return Json
     */
    public static <T> String toJson(final T object) {
        return moshi.a(Object.class).a(object);
    }

}
