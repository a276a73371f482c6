/*
 * Parses an upload response body as plain JSON into BaseResult, with no decryption step.
 */
package com.dortatec.api.converter;

import com.dortatec.api.json.Json;
import com.dortatec.api.response.BaseResult;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * JavaBean转换单例
 * <p>
 */
class BeanResponseConverter implements Converter<ResponseBody, BaseResult> {

    /**
     * One stateless instance serves every upload call.
     */
    static final BeanResponseConverter INSTANCE = new BeanResponseConverter();

    @Override
    public BaseResult convert(ResponseBody value) throws IOException {
        return Json.fromJson(value.string(), BaseResult.class);
    }
}
