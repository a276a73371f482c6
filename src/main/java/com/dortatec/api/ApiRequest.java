/*
 * Turns a numeric request code plus collected parameters into one asynchronous call, and reports
 * the decoded reply or failure through a single callback. Callers chain put or addParam, attach
 * the callback with build, then call send; the static start and send helpers bundle these steps.
 * Each outcome goes through deliver, which hops to the main thread and drops it once cancel has
 * run. Parameters stay in a map until send, so later put calls after sending have no effect on the
 * request.
 */
package com.dortatec.api;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.dortatec.api.json.Json;
import com.dortatec.api.net.AesCipher;
import com.github.yoojia.fast.a.f;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;

/**
 * 旧版界面的接口请求：与 service 相同的协议（加密的 {request, session, params}，POST 到 "/"），
 * 结果以 {@link ApiResponse} 在主线程交给 {@link ApiCallback}.
 */
public class ApiRequest implements f.Request {

    /**
     * 请求未能完成（网络或数据错误）时回调收到的 code.
     */
    public static final String NETWORK_ERROR = "NETWORK-ERROR";

    /**
     * Content type of the body, which is a single form field q.
     */
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    /**
     * Bound to the main looper; deliver posts through it because OkHttp invokes its callbacks on a
     * background thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final int requestCode;
    private final Map<String, Object> params = new HashMap<>();
    private ApiCallback callback;
    private Call call;
    /**
     * Volatile because cancel may run on another thread while deliver's runnable reads the flag on
     * the main thread.
     */
    private volatile boolean cancelled;

    public ApiRequest(String url) {
        // The url must be a decimal string such as ApiUrls.LOGIN, "1009" becoming 1009; anything
        // non-numeric throws NumberFormatException here.
        this.requestCode = Integer.parseInt(url);
    }

    public static ApiRequest start(String url, ApiCallback callback) {
        return new ApiRequest(url).build(callback);
    }

    public static ApiRequest send(String url, ApiCallback callback) {
        final ApiRequest request = start(url, callback);
        request.send();
        return request;
    }

    public ApiRequest put(String name, Object value) {
        params.put(name, value);
        return this;
    }

    public ApiRequest addParam(String name, Object value) {
        return put(name, value);
    }

    /**
     * 指定回调，由调用者（或请求管理器）发送.
     */
    public ApiRequest build(ApiCallback callback) {
        this.callback = callback;
        return this;
    }

    public void send(ApiCallback callback) {
        build(callback).send();
    }

    /**
     * 发送一次；已发送的请求不会再发送.
     */
    @Override
    public synchronized void send() {
        // A non-null call means this request was already enqueued; the check runs under the same
        // lock as cancel, so concurrent sends enqueue at most once.
        if (call != null) {
            return;
        }
        final Map<String, Object> gather = new HashMap<>(3);
        gather.put("request", requestCode);
        // Session and params are omitted when absent or empty, so a logged-out request with no
        // parameters carries only the request code.
        final String session = ServiceFactory.getSession();
        if (session != null) {
            gather.put("session", session);
        }
        if (!params.isEmpty()) {
            gather.put("params", params);
        }
        final Retrofit retrofit = ServiceFactory.getRetrofit();
        final RequestBody body;
        try {
            // The payload is serialized to JSON, encrypted, then URL-encoded into field q; an
            // IOException from this chain is rethrown unchecked so send declares none.
            body = RequestBody.create(FORM, "q=" + URLEncoder.encode(AesCipher.encrypt(Json.toJson(gather)), "UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // resolve("/") targets the root path of the base URL's host, whatever path the base URL
        // itself has.
        call = retrofit.callFactory().newCall(new Request.Builder()
                .url(retrofit.baseUrl().resolve("/"))
                .post(body)
                .build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failure becomes a failed response with code NETWORK_ERROR and the
                // exception message.
                deliver(new ApiResponse(false, NETWORK_ERROR, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                ApiResponse result;
                try {
                    // Decryption or parse errors are also reported as NETWORK_ERROR, so callers
                    // cannot tell them apart from transport failures; finally closes the response
                    // in every case.
                    result = JSON.parseObject(AesCipher.decrypt(response.body().string()), ApiResponse.class);
                } catch (Exception e) {
                    result = new ApiResponse(false, NETWORK_ERROR, e.getMessage());
                } finally {
                    response.close();
                }
                deliver(result);
            }
        });
    }

    /**
     * 取消后回调不再被调用.
     */
    @Override
    public synchronized void cancel() {
        // The flag is set before cancelling the call so a reply already posted to the main thread
        // is still dropped in deliver.
        cancelled = true;
        if (call != null) {
            call.cancel();
        }
    }

    private void deliver(final ApiResponse response) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable runs, not when it is posted, so a cancel in between
                // suppresses the callback.
                if (cancelled || callback == null) {
                    return;
                }
                // The status field alone selects onSuccess or onFailure.
                if (response.getStatus()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailure(response);
                }
            }
        });
    }
}
