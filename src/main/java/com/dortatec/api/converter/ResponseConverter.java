/*
 * Base for main API response converters. It decrypts the whole body with AesCipher, rejects empty
 * plaintext, then hands the text to the subclass's parse.
 */
package com.dortatec.api.converter;

import com.dortatec.api.exception.EmptyResponseException;
import com.dortatec.api.net.AesCipher;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonEncodingException;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * 自定义转换器
 * <p>
 */
public abstract class ResponseConverter<T> implements Converter<ResponseBody, T> {

    @Override
    public T convert(ResponseBody value) throws IOException {
        //直接把网络返回数据解密
        final String decrypted = AesCipher.decrypt(value.string());
        if (decrypted.length() == 0) {
            throw new EmptyResponseException(decrypted);
        }
        try {
            return parse(decrypted);
        } catch (JsonEncodingException exception) {
            throw new JsonEncodingException(exception.getMessage() + ":" + decrypted);
        } catch (JsonDataException exception) {
            throw new JsonDataException(decrypted, exception);
        }
    }

    protected abstract T parse(String json) throws IOException;
}
