/*
 * Logs out by asking the application to restart its session and then closing the account screen.
 */
package com.dortatec.app.account.profile;

import android.view.View;

import com.dortatec.app.WangApplication;

/**
 * 退出登录：清除会话，回到登录界面.
 */
class LogoutClickListener implements View.OnClickListener {

    private final AccountActivity activity;

    LogoutClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WangApplication.notifyRestart();
        activity.finish();
    }
}
