/*
 * Closes the login screen. When visitor is true, only this activity finishes.
 */
package com.dortatec.app.account.login;

import android.view.View;

/**
 * 关闭登录界面；不允许游客使用时同时退出应用.
 */
class CloseClickListener implements View.OnClickListener {

    private final LoginMainActivity activity;
    private final boolean visitor;

    CloseClickListener(LoginMainActivity activity, boolean visitor) {
        this.activity = activity;
        this.visitor = visitor;
    }

    @Override
    public void onClick(View v) {
        if (visitor) {
            activity.finish();
        } else {
            // finishAffinity also finishes the activities below this one in the task that share
            // its affinity, which leaves the app when nothing else remains.
            activity.finishAffinity();
        }
    }
}
