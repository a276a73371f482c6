/*
 * Confirm button of the exit-navigation dialog: it marks navigation as stopped, then closes
 * NavActivity.
 */
package com.dortatec.app.parks;

import android.content.DialogInterface;

/**
 * 确认退出导航.
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {

    private final NavActivity activity;

    ExitConfirmListener(NavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This is set before finish so that NavLocationListener ignores any location fixes
        // arriving afterwards.
        activity.navStopped = true;
        activity.finish();
    }
}
