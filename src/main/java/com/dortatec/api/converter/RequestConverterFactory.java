/*
 * Supplies the converters for the upload Retrofit. Every request body goes through
 * MapBodyConverter and every response through BeanResponseConverter, whatever types or annotations
 * the method declares.
 */
package com.dortatec.api.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 用于其它简单的请求转换
 * <p>
 */
public class RequestConverterFactory extends Converter.Factory {

    public static RequestConverterFactory create() {
        return new RequestConverterFactory();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return MapBodyConverter.INSTANCE;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Responses here are read as BaseResult whatever return type the method declares.
        return BeanResponseConverter.INSTANCE;
    }
}
