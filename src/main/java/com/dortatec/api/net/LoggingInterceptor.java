/*
 * OkHttp interceptor that logs each request and its response at WARN level through the OkHttp
 * platform logger, tagging every line with a shared counter so that both halves of one call can be
 * matched. Method, URL and headers are logged; bodies are logged only when they are not
 * content-encoded and look like text. When decryptBody is set, the logged body is also passed
 * through AesCipher.decrypt and pretty-printed if it is a JSON object. Bodies are read from
 * buffered copies, so the response handed on stays readable.
 */
package com.dortatec.api.net;

import android.text.TextUtils;

import java.io.EOFException;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;
import okhttp3.internal.platform.Platform;
import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志和解密
 */
public class LoggingInterceptor implements Interceptor {

    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    /**
     * Static and atomic, so ids are unique across interceptor instances and concurrent calls; one
     * id tags both the request and the response lines.
     */
    private static final AtomicInteger requestCounter = new AtomicInteger(0);

    interface Logger {

        void log(String s);
    }

    private final boolean decryptBody;
    private final Logger logger = new Logger() {
        @Override
        public void log(String s) {
            Platform.get().log(Platform.WARN, s, null);
        }

    };

    /**
     * A Content-Encoding other than identity, such as gzip, means the bytes are compressed, so the
     * body is not printed.
     */
    private boolean isEncodedBody(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    public LoggingInterceptor(boolean decryptBody) {
        this.decryptBody = decryptBody;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        final Request request = chain.request();

        final int requestId = requestCounter.incrementAndGet();
        final String REQ_TAG = "[" + requestId + " request]";

        final RequestBody requestBody = request.body();
        final boolean hasRequestBody = requestBody != null;

        final Connection connection = chain.connection();
        // chain.connection() is null for application interceptors, so HTTP/1.1 is only a default
        // shown in the log line.
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
        String requestStartMessage = "--> " + request.method() + ' ' + request.url() + ' ' + protocol;
        logger.log(REQ_TAG + requestStartMessage);

        if (hasRequestBody) {
            // Log the request body's type and length when they are known.
            if (requestBody.contentType() != null) {
                logger.log(REQ_TAG + "Content-Type: " + requestBody.contentType());
            }
            // -1 means the length is unknown, so no length line is logged.
            if (requestBody.contentLength() != -1) {
                logger.log(REQ_TAG + "Content-Length: " + requestBody.contentLength());
            }
        }

        final Headers requestHeaders = request.headers();
        for (int i = 0, count = requestHeaders.size(); i < count; i++) {
            String name = requestHeaders.name(i);
            // Skip headers from the request body as they are explicitly logged above.
            if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                logger.log(REQ_TAG + name + ": " + requestHeaders.value(i));
            }
        }

        if (!hasRequestBody) {
            logger.log(REQ_TAG + "--> END " + request.method());
        } else if (isEncodedBody(request.headers())) {
            logger.log(REQ_TAG + "--> END " + request.method() + " (encoded body omitted)");
        } else {
            final Buffer buffer = new Buffer();
            // The body is serialized into a local buffer that this method can consume freely.
            requestBody.writeTo(buffer);

            Charset charset = UTF8_CHARSET;
            String contentType = null;
            final MediaType mediaType = requestBody.contentType();
            if (mediaType != null) {
                charset = mediaType.charset(UTF8_CHARSET);
                // type() is only the top-level type, so multipart/form-data gives "multipart", and
                // such bodies are not printed as text.
                contentType = mediaType.type();
            }


            if (isPlaintext(buffer)) {

                if (!"multipart".equals(contentType)) {
                    String mergeBody = buffer.readString(charset);
                    logger.log(REQ_TAG + mergeBody);

                    // 解密数据到日志文件，跳过数据前面两个字符
                    if (decryptBody) {
                        try {
                            // The body is URL-decoded before its first two characters are dropped,
                            // so "ab%2Bc" becomes "ab+c" and "+c" is what gets decrypted.
                            String bodyDecrypt = AesCipher.decrypt(URLDecoder.decode(mergeBody, "UTF-8").substring(2));
                            logger.log(REQ_TAG + "Decrypt:" + bodyDecrypt);
                            try {
                                // The pretty-printed form is added only when the decrypted text
                                // parses as a JSON object; otherwise the plain decrypted line
                                // stands alone.
                                logger.log(REQ_TAG + "\n" + new JSONObject(bodyDecrypt).toString(4));
                            } catch (JSONException e) {
                            }
                        } catch (Exception e) {
                            // Any decoding or decryption error only adds a note; the request goes
                            // on unchanged.
                            logger.log(REQ_TAG + "Decrypt skipped: " + e);
                        }
                    }

                }
                logger.log(REQ_TAG + "--> END " + request.method() + " (" + requestBody.contentLength() + "-byte body)");
            } else {
                logger.log(REQ_TAG + "--> END " + request.method() + " (binary " + requestBody.contentLength() + "-byte body omitted)");
            }
        }

        final String RES_TAG = "[" + requestId + " response]";

        // Timing covers only chain.proceed, that is the rest of the chain and the network, not the
        // logging above.
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            logger.log(RES_TAG + "<-- HTTP FAILED: " + e);
            // The exception is rethrown after logging, so callers see the same failure.
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        final ResponseBody responseBody = response.body();
        final long contentLength = responseBody.contentLength();
        logger.log(RES_TAG + "<-- " + response.code() + ' ' + response.message() + ' ' + response.request().url() + " (" + tookMs + "ms" + ')');

        final Headers responseHeaders = response.headers();
        for (int i = 0, count = responseHeaders.size(); i < count; i++) {
            logger.log(RES_TAG + responseHeaders.name(i) + ": " + responseHeaders.value(i));
        }

        // hasBody is false for cases such as a reply to HEAD or a 204 or 304 status without a
        // length, which carry no body.
        if (!HttpHeaders.hasBody(response)) {
            logger.log(RES_TAG + "<-- END HTTP");
        } else if (isEncodedBody(response.headers())) {
            logger.log(RES_TAG + "<-- END HTTP (encoded body omitted)");
        } else {
            final BufferedSource source = responseBody.source();
            // This loads the whole body into the source's own buffer without consuming it, so the
            // caller can still read it.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();

            Charset charset = UTF8_CHARSET;
            final MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF8_CHARSET);
                } catch (UnsupportedCharsetException e) {
                    logger.log("" + RES_TAG);
                    logger.log(RES_TAG + "Couldn't decode the response body; charset is likely malformed.");
                    logger.log(RES_TAG + "<-- END HTTP");

                    // The response is returned untouched, since no text can be decoded with this
                    // charset.
                    return response;
                }
            }

            if (!isPlaintext(buffer)) {
                logger.log(RES_TAG + "<-- END HTTP (binary " + buffer.size() + "-byte body omitted)");
            } else {

                // Zero means a known empty body; -1 (unknown length) still gets printed.
                if (contentLength != 0) {
                    // clone() reads a copy, because reading the source's buffer directly would
                    // drain the body the caller receives.
                    String body = buffer.clone().readString(charset);
                    logger.log(RES_TAG + body);
                    if (decryptBody) {
                        try {
                            // Response bodies are decrypted whole, with no prefix dropped as for
                            // requests; on success body holds the plain text used below.
                            body = AesCipher.decrypt(body);
                            logger.log(RES_TAG + "Decrypt:" + body);
                        } catch (Exception e) {
                            logger.log(RES_TAG + "Decrypt skipped: " + e);
                        }
                    }

                    // body is the decrypted text when decryption succeeded and the raw text
                    // otherwise, so either form is pretty-printed if it parses as a JSON object.
                    if (!TextUtils.isEmpty(body)) {
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            logger.log(RES_TAG + "\n" + jsonObject.toString(4));
                        } catch (JSONException e1) {
                        }
                    }
                }

                // buffer.size() is the actual byte count, known even when the header length was
                // -1.
                logger.log(RES_TAG + "<-- END HTTP (" + buffer.size() + "-byte body)");
            }
        }

        return response;
    }

    /**
     * Returns true if the body in question probably contains human readable text. Uses a small sample of code
     * points to detect unicode control characters commonly used in binary file signatures.
     */
    static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // At most the first 64 bytes are copied, so a 10-byte body copies 10, and the caller's
            // buffer is left unconsumed.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            // Up to 16 code points are examined; a single ISO control character that is not
            // whitespace (tab, newline and CR count as whitespace) marks the body as binary.
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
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
