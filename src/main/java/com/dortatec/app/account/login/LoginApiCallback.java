/*
 * Login reply handler. On success it stores the mobile number and then passes the response to the
 * activity's login listener. On failure it hides loading and shows the message.
 */
package com.dortatec.app.account.login;

import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiResponse;
import com.dortatec.app.AppSession;
import com.dortatec.app.support.MessageProxy;
import com.github.yoojia.fireeye.FormValidator;

/**
 * 登录成功：记住手机号，由登录监听器保存会话并取回账户信息.
 */
class LoginApiCallback implements ApiCallback {

    private final LoginMainActivity activity;

    LoginApiCallback(LoginMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        // The mobile number is read from the input when the reply arrives, not when the request
        // was sent.
        final String mobile = FormValidator.getText(activity.mMobileInput);
        activity.mAccountStore.saveMobile(mobile);
        AppSession.setMobile(mobile);
        // The loading state stays on here. The login listener is left to finish the flow and hide
        // it.
        activity.mLoginListener.onSuccess(response);
    }

    @Override
    public void onFailure(ApiResponse response) {
        activity.showLoading(false);
        MessageProxy.showError(activity, response.getMessage());
    }
}
