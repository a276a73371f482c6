/*
 * Chooses converters for the main Retrofit. HashMap request bodies on methods marked @MethodOption
 * become encrypted form posts. Every response is decrypted and then parsed as JSON:
 * PageResponse<X> gets a paging converter for X, and any other type goes to JsonResponseConverter.
 */
package com.dortatec.api.converter;

import com.dortatec.api.net.MethodOption;
import com.dortatec.api.response.PageResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * JSON转换工厂
 * <p>
 */
public class JsonConverterFactory extends Converter.Factory {

    /**
     * 表单请求类型
     */
    static final MediaType formMediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    /**
     * Returns a fresh factory on each call; it holds no state.
     */
    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Returning null, for any other body type or for a method without @MethodOption, tells
        // Retrofit that this factory does not handle the body.
        if (type instanceof Class && HashMap.class.isAssignableFrom((Class<?>) type)) {
            for (Annotation methodAnnotation : methodAnnotations) {
                if (methodAnnotation.annotationType().equals(MethodOption.class)) {
                    // 指定请求码Conventer
                    final int requestCode = ((MethodOption) methodAnnotation).value();
                    return new FormBodyConverter(requestCode);
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // PageResponse
        if (type instanceof ParameterizedType) {
            // For example, PageResponse<Order> has raw type PageResponse and yields
            // PageResponseConverter<Order>, while List<Order> has another raw type and goes to
            // JsonResponseConverter.
            final Type rawType = (Class) ((ParameterizedType) type).getRawType();
            if (PageResponse.class.equals(rawType)) {
                // A page's item type must be a plain Class; other generic types go on below.
                final Class actualType = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
                return new PageResponseConverter<>(actualType);
            }
        }
        // OtherResponse
        return new JsonResponseConverter<>(type);
    }
}
