/*
 * Cancelling the loading dialog marks navigation as stopped and finishes NavActivity, the same as
 * confirming exit.
 */
package com.dortatec.app.parks;

import android.content.DialogInterface;

/**
 * 取消定位或算路：停止导航并关闭界面.
 */
class LoadingCancelListener implements DialogInterface.OnCancelListener {

    private final NavActivity activity;

    LoadingCancelListener(NavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.navStopped = true;
        activity.finish();
    }
}
