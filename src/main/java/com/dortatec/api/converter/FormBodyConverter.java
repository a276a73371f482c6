/*
 * Builds the encrypted form body for main API calls. The request code, session and parameters are
 * wrapped into one JSON map, AES-encrypted and sent as the single form field q.
 */
package com.dortatec.api.converter;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.json.Json;
import com.dortatec.api.net.AesCipher;
import com.dortatec.api.service.params.NullParams;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Converter;

/**
 * 表单请求数据转换
 * <p>
 */
class FormBodyConverter implements Converter<HashMap, RequestBody> {

    private final int requestCode;

    FormBodyConverter(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public RequestBody convert(HashMap params) throws IOException {
        // Gather.
        final Map<String, Object> gather = new HashMap<>(3);
        // The code comes from the service method's @MethodOption, which JsonConverterFactory reads
        // when it builds this converter.
        gather.put("request", requestCode);

        // Session.
        final String session = ServiceFactory.getSession();
        if (session != null) {
            gather.put("session", session);
        }

        // Params.
        if (!(params instanceof NullParams)) {
            // A NullParams argument marks a call with no parameters, so the params key is left out
            // entirely.
            gather.put("params", params);
        }

        // Write.
        final StringBuilder content = new StringBuilder();
        final String json = Json.toJson(gather, Object.class);
        final String encryptString = AesCipher.encrypt(json);
        // URL-encoding as UTF-8 escapes any characters in the ciphertext that form encoding
        // reserves, such as '=' or '&'.
        content.append("q").append("=").append(URLEncoder.encode(encryptString, "UTF-8"));
        return RequestBody.create(JsonConverterFactory.formMediaType, content.toString());
    }


}
