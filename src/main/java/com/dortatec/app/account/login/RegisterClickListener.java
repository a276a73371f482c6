/*
 * Opens the registration screen.
 */
package com.dortatec.app.account.login;

import android.view.View;

import com.dortatec.app.account.register.RegisterActivity;

/**
 * 注册新账号.
 */
class RegisterClickListener implements View.OnClickListener {

    private final LoginMainActivity activity;

    RegisterClickListener(LoginMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(RegisterActivity.class);
    }
}
