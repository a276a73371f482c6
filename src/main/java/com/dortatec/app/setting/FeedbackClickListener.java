/*
 * Opens the feedback screen through MoreActivity's class-based startActivity helper.
 */
package com.dortatec.app.setting;

import android.view.View;

/**
 * 意见反馈.
 */
class FeedbackClickListener implements View.OnClickListener {

    private final MoreActivity activity;

    FeedbackClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(FeedbackActivity.class);
    }
}
