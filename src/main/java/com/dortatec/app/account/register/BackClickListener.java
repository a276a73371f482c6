/*
 * Routes back presses through the enter_app view's click handler, so leaving this screen takes the
 * same login path as pressing that view; the layout must contain it.
 */
package com.dortatec.app.account.register;

import android.view.View;

/**
 * 注册已完成，返回也进入应用.
 */
class BackClickListener implements View.OnClickListener {

    private final RegisterSuccessActivity activity;

    BackClickListener(RegisterSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.findViewById(com.dortatec.app.R.id.enter_app).performClick();
    }
}
