/*
 * Opens the change-password screen.
 */
package com.dortatec.app.account.profile;

import android.view.View;

/**
 * 修改密码.
 */
class PasswordBoxClickListener implements View.OnClickListener {

    private final AccountActivity activity;

    PasswordBoxClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(ChangePasswordActivity.class);
    }
}
