/*
 * Opens the usage help screen through MoreActivity's class-based startActivity helper.
 */
package com.dortatec.app.setting;

import android.view.View;

/**
 * 使用帮助.
 */
class UsageClickListener implements View.OnClickListener {

    private final MoreActivity activity;

    UsageClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(UsageActivity.class);
    }
}
