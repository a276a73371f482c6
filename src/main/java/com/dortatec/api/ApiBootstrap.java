/*
 * Wires up the networking layer at app start: init and initUpload each build a Retrofit on a
 * caller-supplied OkHttpClient and hand it to ServiceFactory, which later creates service proxies
 * from it. init must run before any main service call, because it also loads the AES key and the
 * session provider that the converters read on every request. createClient and createPlainClient
 * both set 20-second connect, read and write timeouts; only createClient adds fixed headers to
 * each request.
 */
package com.dortatec.api;

import com.dortatec.api.converter.JsonConverterFactory;
import com.dortatec.api.converter.RequestConverterFactory;
import com.dortatec.api.net.AesCipher;
import com.dortatec.api.net.LoggingInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * API初始化启动类
 * <p>
 */
public final class ApiBootstrap {

    /**
     * 在App中进行初始化
     *
     * @param aesKey   Key
     * @param baseUrl  Base URL
     * @param provider 管理用户登录会话ID
     * @param client   OKHttpClient
     */
    public static void init(String aesKey, String baseUrl, SessionProvider provider, OkHttpClient client) {
        // Keys are loaded first because FormBodyConverter encrypts, and ResponseConverter
        // decrypts, with AesCipher on every call through this Retrofit.
        AesCipher.initKeys(aesKey);
        ServiceFactory.setSessionProvider(provider);
        // JsonConverterFactory encrypts @MethodOption HashMap bodies and decrypts responses, and
        // the RxJava adapter lets service methods return Observables.
        final Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl)
                .client(client)
                .build();
        ServiceFactory.setRetrofit(retrofit);
    }

    /**
     * 初始化上传网络请求，用户上传文件等
     *
     * @param baseUrl 上传服务器地址
     * @param client  单独的client
     */
    public static void initUpload(String baseUrl, OkHttpClient client) {
        // Upload calls use RequestConverterFactory, so responses are read as plain BaseResult JSON
        // with no decryption.
        final Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(RequestConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl)
                .client(client)
                .build();
        ServiceFactory.setUploadRetrofit(retrofit);
    }

    /**
     * 创建一个OKHttpClient的案例
     *
     * @param debug 是否调试
     * @return OKHttpClient
     */
    public static OkHttpClient createClient(boolean debug) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new UserAgentInterceptor());
        // Application interceptors run in the order they are added, so the logger sees the request
        // after the header interceptor has changed it.
        if (debug) {
            builder.addInterceptor(new LoggingInterceptor(true));
        }
        return builder.build();
    }

    /**
     * 创建一个不带任何其他标识的OKHttpClient。
     *
     * @param debug 是否调试
     * @return OKHttpClient
     */
    public static OkHttpClient createPlainClient(boolean debug) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS);
        if (debug) {
            builder.addInterceptor(new LoggingInterceptor(false));
        }
        return builder.build();
    }

    /**
     * Adds a fixed User-Agent and X-Accept-Version 2.2 to each request. addHeader appends, so a
     * header the caller already set stays alongside the new one.
     */
    private static final class UserAgentInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            return chain.proceed(chain.request()
                    .newBuilder()
                    .addHeader("User-Agent", "Mozilla/5.0 (Linux; Android 4.x) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/30.0.0.0 Mobile Safari/537.36 MicroMessenger/5.3.0.51_r697493.440")
                    .addHeader("X-Accept-Version", "2.2").build());
        }
    }
}
