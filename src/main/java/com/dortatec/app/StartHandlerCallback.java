/*
 * Ends the splash screen: dismisses its loading dialog, starts the activity chosen by the
 * message's what value, and finishes the splash so Back does not return to it.
 */
package com.dortatec.app;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.dortatec.app.guide.UserGuideActivity;

/**
 * 启动页等待结束：消息 0 打开用户指引，其它打开主界面.
 */
class StartHandlerCallback implements Handler.Callback {

    private final StartActivity activity;

    StartHandlerCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        activity.loadingDialog.dismiss();
        activity.startActivity(new Intent(activity, msg.what == 0 ? UserGuideActivity.class : MainActivity.class));
        activity.finish();
        return true;
    }
}
