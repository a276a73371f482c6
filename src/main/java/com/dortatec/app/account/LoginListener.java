/*
 * Base callback for login and auto-login replies; subclasses decide what happens next through
 * onLoggedIn and onLoginFailed, which run after the session and wallet state is updated.
 */
package com.dortatec.app.account;

import com.alibaba.fastjson.JSONObject;
import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiRequest;
import com.dortatec.api.ApiResponse;
import com.dortatec.api.ApiUrls;
import com.dortatec.api.service.wallet.objects.BalanceInfo;
import com.dortatec.app.AppSession;
import com.dortatec.app.WangApplication;
import com.dortatec.app.storage.AccountStorage;

/**
 * 登录结果：应答带有会话时保存会话，带有余额时更新账户余额，然后回调 {@link #onLoggedIn()}.
 */
public abstract class LoginListener implements ApiCallback {

    /**
     * 用已保存的会话取回账户信息，会话有效即为已登录.
     */
    public void autoLogin() {
        ApiRequest.send(ApiUrls.ACCOUNT_INFO, this);
    }

    @Override
    public void onSuccess(ApiResponse response) {
        final JSONObject data = response.getData();
        // A reply without a session, such as account info from autoLogin, keeps the current token
        // unchanged.
        final String session = data == null ? null : data.getString("session");
        if (session != null) {
            new AccountStorage(WangApplication.app()).saveSession(session);
            AppSession.setToken(session);
        }
        // Only when a balance key is present is the whole data object mapped onto BalanceInfo.
        if (data != null && data.containsKey("balance")) {
            AppSession.setWallet(data.toJavaObject(BalanceInfo.class));
        }
        onLoggedIn();
    }

    @Override
    public void onFailure(ApiResponse response) {
        // Only INVALID-SESSION clears the token; other failures, including NETWORK_ERROR, leave it
        // in place.
        if ("INVALID-SESSION".equals(response.getCode())) {
            AppSession.setToken(null);
        }
        onLoginFailed(response);
    }

    protected abstract void onLoggedIn();

    protected abstract void onLoginFailed(ApiResponse response);
}
