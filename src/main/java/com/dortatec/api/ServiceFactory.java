/*
 * Holds the Retrofit instances and session provider set by ApiBootstrap in static fields and
 * creates service interfaces from them. create sends UploadApi to the upload Retrofit and every
 * other interface to the main one, and caches each proxy by its class.
 */
package com.dortatec.api;

import com.dortatec.api.upload.UploadApi;

import java.util.HashMap;

import retrofit2.Retrofit;

/**
 * 接口创建
 * <p>
 */
@SuppressWarnings({"unchecked", "WeakerAccess"})
public final class ServiceFactory {

    private static Retrofit retrofit;
    private static Retrofit uploadRetrofit;
    // Keyed by interface class, so a cached proxy keeps the Retrofit it was built with even if
    // setRetrofit later installs another.
    private static HashMap<Class, Object> serviceCache = new HashMap<>();
    private static SessionProvider sessionProvider;

    public static <T> T create(Class<T> serviceClass) {
        Object service = serviceCache.get(serviceClass);
        if (service == null) {
            final Retrofit adapter;
            if (serviceClass == UploadApi.class) {
                adapter = uploadRetrofit;
            } else {
                adapter = retrofit;
            }
            service = adapter.create(serviceClass);
            serviceCache.put(serviceClass, service);
        }
        return (T) service;
    }

    static void setRetrofit(Retrofit retrofit) {
        ServiceFactory.retrofit = retrofit;
    }

    static Retrofit getRetrofit() {
        return retrofit;
    }

    static void setUploadRetrofit(Retrofit uploadRetrofit) {
        ServiceFactory.uploadRetrofit = uploadRetrofit;
    }

    static void setSessionProvider(SessionProvider sessionProvider) {
        ServiceFactory.sessionProvider = sessionProvider;
    }

    // FormBodyConverter calls this for each request, so init must have set the provider first.
    public static String getSession() {
        return sessionProvider.getSessionId();
    }
}
