/*
 * Handles the guide's start button. It records that the guide was shown, opens the main screen
 * unless the guide was opened from settings, and then finishes the guide.
 */
package com.dortatec.app.guide;

import android.view.View;

import com.dortatec.app.MainActivity;
import com.dortatec.app.start.UserGuideHelper;

/**
 * 看完指引：记住已看过；从设置打开时直接关闭，否则进入主界面.
 */
class StartButtonListener implements View.OnClickListener {

    private final UserGuideActivity activity;
    private final boolean fromSetting;

    StartButtonListener(UserGuideActivity activity, boolean fromSetting) {
        this.activity = activity;
        this.fromSetting = fromSetting;
    }

    @Override
    public void onClick(View v) {
        // This is recorded first, on both paths, before any screen change.
        UserGuideHelper.markUserGuideShown(activity);
        if (!fromSetting) {
            activity.startActivity(new android.content.Intent(activity, MainActivity.class));
        }
        // The guide finishes in both cases; only the card-free path above also opens the main
        // screen.
        activity.finish();
    }
}
