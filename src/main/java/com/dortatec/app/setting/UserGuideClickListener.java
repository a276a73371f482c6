/*
 * Opens the user guide again, putting "show" set to true in the intent extras for the guide screen
 * to read.
 */
package com.dortatec.app.setting;

import android.content.Intent;
import android.view.View;

import com.dortatec.app.guide.UserGuideActivity;

/**
 * 再看一次用户指引.
 */
class UserGuideClickListener implements View.OnClickListener {

    private final MoreActivity activity;

    UserGuideClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, UserGuideActivity.class).putExtra("show", true));
    }
}
