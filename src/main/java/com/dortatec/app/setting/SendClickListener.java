/*
 * Sends the feedback text with leading and trailing whitespace removed, through the activity's
 * sendFeedback.
 */
package com.dortatec.app.setting;

import android.view.View;

/**
 * 发送反馈.
 */
class SendClickListener implements View.OnClickListener {

    private final FeedbackActivity activity;

    SendClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendFeedback(activity.mInput.getText().toString().trim());
    }
}
