// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.WXAPIFactory). Its API talks to no
// WeChat: by default WeChat is not installed and not supported; sendReq only records the request;
// handleIntent hands on only a response a test queued, so nothing is signed in, shared or paid on
// its own. The *Test* methods are hooks for tests.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

import java.util.ArrayDeque;
import java.util.Queue;

public final class WXAPIFactory {
    private static boolean installed;
    private static boolean supported;
    private static BaseReq lastRequest;
    private static final Queue<BaseResp> responses = new ArrayDeque<>();

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            private boolean detached;

            @Override
            public boolean registerApp(String appId) {
                return installed;
            }

            @Override
            public boolean isWXAppInstalled() {
                return installed;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return installed && supported;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                lastRequest = req;
                return installed;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                final BaseResp resp = detached ? null : responses.poll();
                if (resp == null) {
                    return false;
                }
                handler.onResp(resp);
                return true;
            }

            @Override
            public void detach() {
                detached = true;
            }
        };
    }

    /** Test hook: whether WeChat counts as installed and as supporting the API. */
    public static void setTestWeChat(boolean isInstalled, boolean isSupported) {
        installed = isInstalled;
        supported = isSupported;
    }

    /** Test hook: the next handleIntent hands this response to its handler. */
    public static void queueTestResponse(BaseResp resp) {
        responses.add(resp);
    }

    /** Test hook: the last request given to sendReq, or null. */
    public static BaseReq getLastTestRequest() {
        return lastRequest;
    }

    /** Test hook: back to not installed, no request, no queued response. */
    public static void resetTest() {
        installed = false;
        supported = false;
        lastRequest = null;
        responses.clear();
    }
}
