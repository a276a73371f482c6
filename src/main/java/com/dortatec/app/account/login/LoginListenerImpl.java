/*
 * Login listener for the login screen. It hides loading in both outcomes and, on success, closes
 * the screen with RESULT_OK.
 */
package com.dortatec.app.account.login;

import android.app.Activity;

import com.dortatec.api.ApiResponse;
import com.dortatec.app.account.LoginListener;
import com.dortatec.app.support.MessageProxy;

/**
 * 登录完成后关闭登录界面.
 */
class LoginListenerImpl extends LoginListener {

    private final LoginMainActivity activity;

    LoginListenerImpl(LoginMainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onLoggedIn() {
        activity.showLoading(false);
        // The result is set before finish so the caller sees RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    protected void onLoginFailed(ApiResponse response) {
        activity.showLoading(false);
        MessageProxy.showError(activity, response.getMessage());
    }
}
