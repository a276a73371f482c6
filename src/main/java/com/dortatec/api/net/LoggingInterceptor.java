package com.dortatec.api.net;

import android.text.TextUtils;

import java.io.EOFException;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Protocol;
import okhttp3.aa;
import okhttp3.ab;
import okhttp3.ac;
import okhttp3.i;
import okhttp3.internal.b.e;
import okhttp3.internal.e.f;
import okhttp3.s;
import okhttp3.u;
import okhttp3.v;
import okhttp3.z;
import okio.c;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志和解密
 */
public class LoggingInterceptor implements u {

    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    private static final AtomicInteger requestCounter = new AtomicInteger(0);

    interface Logger {

        void log(String s);
    }

    private final boolean decryptBody;
    private final Logger logger = new Logger() {
        @Override
        public void log(String s) {
            f.c().a(5, s, null);
        }

    };

    private boolean isEncodedBody(s headers) {
        String contentEncoding = headers.a("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    public LoggingInterceptor(boolean decryptBody) {
        this.decryptBody = decryptBody;
    }

    @Override
    public ab a(u.a chain) throws IOException {

        final z request = chain.a();

        final int requestId = requestCounter.incrementAndGet();
        final String REQ_TAG = "[" + requestId + " request]";

        final aa requestBody = request.d();
        final boolean hasRequestBody = requestBody != null;

        final i connection = chain.b();
        Protocol protocol = connection != null ? connection.a() : Protocol.HTTP_1_1;
        String requestStartMessage = "--> " + request.b() + ' ' + request.a() + ' ' + protocol;
        logger.log(REQ_TAG + requestStartMessage);

        if (hasRequestBody) {
            // Log the request body's type and length when they are known.
            if (requestBody.b() != null) {
                logger.log(REQ_TAG + "Content-Type: " + requestBody.b());
            }
            if (requestBody.a() != -1) {
                logger.log(REQ_TAG + "Content-Length: " + requestBody.a());
            }
        }

        final s requestHeaders = request.c();
        for (int i = 0, count = requestHeaders.a(); i < count; i++) {
            String name = requestHeaders.a(i);
            // Skip headers from the request body as they are explicitly logged above.
            if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                logger.log(REQ_TAG + name + ": " + requestHeaders.b(i));
            }
        }

        if (!hasRequestBody) {
            logger.log(REQ_TAG + "--> END " + request.b());
        } else if (isEncodedBody(request.c())) {
            logger.log(REQ_TAG + "--> END " + request.b() + " (encoded body omitted)");
        } else {
            final c buffer = new c();
            requestBody.a(buffer);

            Charset charset = UTF8_CHARSET;
            String contentType = null;
            final v mediaType = requestBody.b();
            if (mediaType != null) {
                charset = mediaType.a(UTF8_CHARSET);
                contentType = mediaType.a();
            }


            if (isPlaintext(buffer)) {

                if (!"multipart".equals(contentType)) {
                    String mergeBody = buffer.a(charset);
                    logger.log(REQ_TAG + mergeBody);

                    // 解密数据到日志文件，跳过数据前面两个字符
                    String bodyDecrypt = AesCipher.decrypt(URLDecoder.decode(mergeBody, "UTF-8").substring(2));
                    logger.log(REQ_TAG + "Decrypt:" + bodyDecrypt);
                    try {
                        logger.log(REQ_TAG + "\n" + new JSONObject(bodyDecrypt).toString(4));
                    } catch (JSONException e) {
                    }

                }
                logger.log(REQ_TAG + "--> END " + request.b() + " (" + requestBody.a() + "-byte body)");
            } else {
                logger.log(REQ_TAG + "--> END " + request.b() + " (binary " + requestBody.a() + "-byte body omitted)");
            }
        }

        final String RES_TAG = "[" + requestId + " response]";

        long startNs = System.nanoTime();
        ab response;
        try {
            response = chain.a(request);
        } catch (Exception e) {
            logger.log(RES_TAG + "<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        final ac responseBody = response.g();
        final long contentLength = responseBody.b();
        logger.log(RES_TAG + "<-- " + response.b() + ' ' + response.d() + ' ' + response.a().a() + " (" + tookMs + "ms" + ')');

        final s responseHeaders = response.f();
        for (int i = 0, count = responseHeaders.a(); i < count; i++) {
            logger.log(RES_TAG + responseHeaders.a(i) + ": " + responseHeaders.b(i));
        }

        if (!e.b(response)) {
            logger.log(RES_TAG + "<-- END HTTP");
        } else if (isEncodedBody(response.f())) {
            logger.log(RES_TAG + "<-- END HTTP (encoded body omitted)");
        } else {
            final okio.e source = responseBody.c();
            source.b(Long.MAX_VALUE); // Buffer the entire body.
            c buffer = source.c();

            Charset charset = UTF8_CHARSET;
            final v contentType = responseBody.a();
            if (contentType != null) {
                try {
                    charset = contentType.a(UTF8_CHARSET);
                } catch (UnsupportedCharsetException e) {
                    logger.log("" + RES_TAG);
                    logger.log(RES_TAG + "Couldn't decode the response body; charset is likely malformed.");
                    logger.log(RES_TAG + "<-- END HTTP");

                    return response;
                }
            }

            if (!isPlaintext(buffer)) {
                logger.log(RES_TAG + "<-- END HTTP (binary " + buffer.b() + "-byte body omitted)");
            } else {

                if (contentLength != 0) {
                    String body = buffer.s().a(charset);
                    logger.log(RES_TAG + body);
                    if (decryptBody) {
                        body = AesCipher.decrypt(body);
                        logger.log(RES_TAG + "Decrypt:" + body);
                    }

                    if (!TextUtils.isEmpty(body)) {
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            logger.log(RES_TAG + "\n" + jsonObject.toString(4));
                        } catch (JSONException e1) {
                        }
                    }
                }

                logger.log(RES_TAG + "<-- END HTTP (" + buffer.b() + "-byte body)");
            }
        }

        return response;
    }

    /**
     * Returns true if the body in question probably contains human readable text. Uses a small sample of code
     * points to detect unicode control characters commonly used in binary file signatures.
     */
    static boolean isPlaintext(c buffer) {
        try {
            c prefix = new c();
            long byteCount = buffer.b() < 64 ? buffer.b() : 64;
            buffer.a(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.e()) {
                    break;
                }
                int codePoint = prefix.p();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;

        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

}
