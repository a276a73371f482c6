/*
 * Runs WeChat authorization. startAuth creates the WeChat API on first use, checks that the app is
 * installed and supports the API, then sends an snsapi_userinfo auth request. handleAuthResult
 * takes the Intent held by WXEntryActivity and feeds it to respHandler. respHandler maps the error
 * code to the view's succeeded, cancelled or denied callback. destroy detaches the API.
 */
package com.dortatec.app.account.login.mobile;

import android.content.Context;
import android.content.Intent;

import com.dortatec.app.R;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.app.support.WeChatHelper;
import com.dortatec.app.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public interface WeChatAuthPresenter extends BasePresenter<WeChatAuthView> {
    /**
     * 开始请求授权
     */
    void startAuth(final Context context);

    /**
     * 处理授权结果回调
     */
    void handleAuthResult();

    static class WeChatAuthPresenterImpl extends BasePresenter.Impl<WeChatAuthView> implements WeChatAuthPresenter {

        /**
         * Null until the first startAuth; handleAuthResult and destroy do nothing with it while it
         * is null.
         */
        private IWXAPI wxApi;
        private final IWXAPIEventHandler respHandler = new IWXAPIEventHandler() {

            @Override
            public void onReq(final BaseReq req) {
            }

            @Override
            public void onResp(final BaseResp resp) {
                // Error codes not listed here produce no callback at all.
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        // 使用登录code登录。
                        WeChatAuthPresenterImpl.this.getView().onAuthSucceeded(((SendAuth.Resp) resp).code);
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        WeChatAuthPresenterImpl.this.getView().onAuthCancelled();
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    case BaseResp.ErrCode.ERR_UNSUPPORT:
                    case BaseResp.ErrCode.ERR_COMM:
                    case BaseResp.ErrCode.ERR_SENT_FAILED:
                        WeChatAuthPresenterImpl.this.getView().onAuthDenied();
                        break;
                }
            }
        };


        public WeChatAuthPresenterImpl(final WeChatAuthView view) {
            super(view);
        }

        @Override
        public void startAuth(final Context context) {
            // Created once with the context of the first call and reused for later attempts.
            if (wxApi == null) {
                wxApi = WeChatHelper.createApi(context);
            }
            if (!wxApi.isWXAppInstalled()) {
                MessageProxy.showError(context, R.string.msg_wechat_is_not_installed);
                return;
            }
            if (!wxApi.isWXAppSupportAPI()) {
                MessageProxy.showError(context, R.string.msg_wechat_is_not_support);
                return;
            }
            // 请求授权
            final String uniqueKey = "DortaTec" + context.hashCode()
                    + com.githang.android.snippet.e.a.a("", "" + System.currentTimeMillis());
            WeChatHelper.sendAuthRequest(wxApi, "snsapi_userinfo", uniqueKey);
        }

        @Override
        public void handleAuthResult() {
            if (wxApi != null) {
                final Intent result = WXEntryActivity.getResult();
                // Null means no response is waiting, as on a resume unrelated to WeChat.
                if (result != null) {
                    wxApi.handleIntent(result, respHandler);
                }
            }
        }

        @Override
        public void destroy() {
            super.destroy();
            // Detaches only if the API was ever created.
            if (wxApi != null) {
                wxApi.detach();
            }
        }
    }
}
