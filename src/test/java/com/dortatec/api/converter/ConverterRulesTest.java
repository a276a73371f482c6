/*
 * Calls the request and reply converters directly, with ApiBootstrap set up on a fixed key and a
 * session supplier that reads the session field. sent() runs params through FormBodyConverter for
 * request code 1001, then undoes the form encoding and the encryption and parses the JSON, so
 * tests check what the server would receive. The reply tests encrypt a body and check what the
 * converters make of it.
 */
package com.dortatec.api.converter;

import com.dortatec.api.ApiBootstrap;
import com.dortatec.api.SessionProvider;
import com.dortatec.api.exception.EmptyResponseException;
import com.dortatec.api.json.Json;
import com.dortatec.api.net.AesCipher;
import com.dortatec.api.response.ApiResponse;
import com.dortatec.api.service.params.IdParams;
import com.dortatec.api.service.params.NullParams;
import com.squareup.moshi.Types;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules that every call rests on: what a request body holds, and what a reply must hold.
 */
@RunWith(RobolectricTestRunner.class)
public class ConverterRulesTest {

    /**
     * The session provider reads this on every conversion, so a test can change it between two
     * calls.
     */
    private String session;

    @Before
    public void setUp() {
        ApiBootstrap.init("converter-test-key", "http://localhost:1/", new SessionProvider() {
            @Override
            public String getSessionId() {
                return session;
            }
        }, ApiBootstrap.createPlainClient(false));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> sent(Object params) throws Exception {
        final RequestBody body = new FormBodyConverter(1001).convert((java.util.HashMap) params);
        final Buffer buffer = new Buffer();
        body.writeTo(buffer);
        final String form = buffer.readUtf8();
        // The body is a single form field q whose value is the URL-encoded cipher text, so the two
        // characters q= are cut off before decoding.
        assertTrue(form.startsWith("q="));
        return Json.fromJson(AesCipher.decrypt(URLDecoder.decode(form.substring(2), "UTF-8")), Map.class);
    }

    @Test
    public void nullParamsAndMissingSessionAreLeftOut() throws Exception {
        final Map<String, Object> bare = sent(NullParams.INSTANCE);
        // Parsed into a generic Map, the number need not come back as an Integer, so it is read
        // through Number.
        assertEquals(1001, ((Number) bare.get("request")).intValue());
        assertFalse(bare.containsKey("params"));
        assertFalse(bare.containsKey("session"));

        session = "token-1";
        final Map<String, Object> full = sent(new IdParams("7"));
        assertEquals("token-1", full.get("session"));
        assertEquals("7", ((Map) full.get("params")).get("id"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aReplyOfNestedGenericTypeIsParsedWithItsTypeArguments() throws Exception {
        final Type listOfMaps = Types.newParameterizedType(List.class,
                Types.newParameterizedType(Map.class, String.class, Object.class));
        // The converter is given the full List<Map<String,Object>> type, and the test reads a
        // field of the first element as that map.
        final Converter<ResponseBody, ?> converter = JsonConverterFactory.create()
                .responseBodyConverter(listOfMaps, new Annotation[0], null);
        final List<Map<String, Object>> items = (List<Map<String, Object>>) converter.convert(
                ResponseBody.create(MediaType.parse("text/plain"), AesCipher.encrypt("[{\"name\":\"P001\"}]")));
        assertEquals("P001", items.get(0).get("name"));
    }

    @Test(expected = EmptyResponseException.class)
    public void emptyReplyIsRefused() throws Exception {
        // An encrypted empty string decrypts to an empty body, which the reply converter refuses
        // with EmptyResponseException.
        new JsonResponseConverter<ApiResponse>(ApiResponse.class)
                .convert(ResponseBody.create(MediaType.parse("text/plain"), AesCipher.encrypt("")));
    }
}
