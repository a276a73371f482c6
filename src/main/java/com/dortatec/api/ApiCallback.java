package com.dortatec.api;

/**
 * {@link ApiRequest} 的结果回调，在主线程调用.
 */
public interface ApiCallback {

    /**
     * 服务器返回成功（status 为 true）.
     */
    void onSuccess(ApiResponse response);

    /**
     * 服务器返回错误（status 为 false）；请求未能完成时 code 为 {@link ApiRequest#NETWORK_ERROR}.
     */
    void onFailure(ApiResponse response);
}
