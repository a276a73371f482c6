/*
 * After a successful login, saves the mobile that EnterAppClickListener put on the activity and
 * requests the profile through activity.profileListener, keeping the loading indicator up until
 * that request ends; on failure, hides the indicator and shows the server's message.
 */
package com.dortatec.app.account.register;

import com.dortatec.api.ApiRequest;
import com.dortatec.api.ApiResponse;
import com.dortatec.api.ApiUrls;
import com.dortatec.app.account.LoginListener;
import com.dortatec.app.support.MessageProxy;

/**
 * 注册后登录成功：记住手机号，取回账户余额.
 */
class AutoLoginListener extends LoginListener {

    private final RegisterSuccessActivity activity;

    AutoLoginListener(RegisterSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onLoggedIn() {
        activity.presenter.saveMobile(activity.mobile);
        ApiRequest.send(ApiUrls.PROFILE, activity.profileListener);
    }

    @Override
    protected void onLoginFailed(ApiResponse response) {
        activity.showLoading(false);
        MessageProxy.showError(activity, response.getMessage());
    }
}
