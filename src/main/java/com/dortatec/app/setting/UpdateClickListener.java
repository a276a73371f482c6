/*
 * Starts a version check whose result goes to the activity's shared update listener.
 */
package com.dortatec.app.setting;

import android.view.View;

import com.dortatec.app.support.VersionChecker;

/**
 * 检查新版本.
 */
class UpdateClickListener implements View.OnClickListener {

    private final MoreActivity activity;

    UpdateClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VersionChecker.check(activity.updateListener);
    }
}
