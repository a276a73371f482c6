/*
 * Opens the reset-password screen.
 */
package com.dortatec.app.account.login;

import android.view.View;

/**
 * 忘记密码：重设密码.
 */
class ForgotClickListener implements View.OnClickListener {

    private final LoginMainActivity activity;

    ForgotClickListener(LoginMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(ResetPasswordActivity.class);
    }
}
