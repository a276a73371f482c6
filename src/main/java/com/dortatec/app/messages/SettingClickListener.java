/*
 * Opens the message settings screen when the settings control is clicked.
 */
package com.dortatec.app.messages;

import android.view.View;

/**
 * 推送设置.
 */
class SettingClickListener implements View.OnClickListener {

    private final MessageMainActivity activity;

    SettingClickListener(MessageMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(MessageSettingActivity.class);
    }
}
