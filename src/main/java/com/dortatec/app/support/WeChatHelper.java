/*
 * Wraps the WeChat SDK: createApi builds and registers an IWXAPI with the app id from resources,
 * and the other static methods send authorisation, payment and web-page share requests through
 * that API. ResponseHandler turns the SDK's responses into PaymentCallback calls on the WeChat pay
 * channel.
 */
package com.dortatec.app.support;

import android.content.Context;
import android.graphics.Bitmap;

import com.dortatec.api.service.wallet.params.PayType;
import com.dortatec.app.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信：登录授权、分享网页和支付.
 */
public final class WeChatHelper {

    private WeChatHelper() {
    }

    /**
     * 创建并注册微信接口，AppID 来自设置 wechat_app_id.
     */
    public static IWXAPI createApi(Context context) {
        final String appId = context.getString(R.string.wechat_app_id);
        // Uses the application context so the API does not keep the given activity; true asks the
        // SDK to check the app signature.
        final IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        api.registerApp(appId);
        return api;
    }

    public static boolean isSupported(IWXAPI api) {
        return api.isWXAppInstalled() && api.isWXAppSupportAPI();
    }

    public static void sendAuthRequest(IWXAPI api, String scope, String state) {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = scope;
        // state is returned in the auth response, letting the caller match the reply to this
        // request.
        req.state = state;
        api.sendReq(req);
    }

    public static void pay(IWXAPI api, PayReq req) {
        api.sendReq(req);
    }

    /**
     * @param scene 0 发送给朋友，1 分享到朋友圈
     */
    public static void shareWebPage(IWXAPI api, String title, String description, String url, Bitmap thumb, int scene) {
        final WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = title;
        message.description = description;
        // A null thumb leaves the message without an image.
        if (thumb != null) {
            message.setThumbImage(thumb);
        }
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id for this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * 把微信支付的结果转为 {@link PaymentCallback} 回调.
     */
    public static class ResponseHandler implements IWXAPIEventHandler {
        private final PaymentCallback callback;

        public ResponseHandler(PaymentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onReq(BaseReq req) {
        }

        @Override
        public void onResp(BaseResp resp) {
            // Only OK and user cancel get their own callbacks; every other error code becomes a
            // failure carrying errStr.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                callback.onSuccess(PayType.WECHAT_PAY, null, null);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                callback.onCancel(PayType.WECHAT_PAY, resp.errStr);
            } else {
                callback.onFailure(PayType.WECHAT_PAY, resp.errStr);
            }
        }
    }
}
