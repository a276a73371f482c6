/*
 * Auto-login listener for the splash screen that routes success and failure to the same delayed
 * message, so the outcome never changes where the app goes next.
 */
package com.dortatec.app;

import com.dortatec.api.ApiResponse;
import com.dortatec.app.account.LoginListener;

/**
 * 启动页的自动登录：无论结果如何，启动页至少显示 1 秒后进入主界面.
 */
class StartLoginListener extends LoginListener {

    private final StartActivity activity;

    StartLoginListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onLoggedIn() {
        enterMain();
    }

    @Override
    protected void onLoginFailed(ApiResponse response) {
        enterMain();
    }

    private void enterMain() {
        final long waited = System.currentTimeMillis() - activity.startTime;
        // Delay is one second minus time already spent, floored at zero: after 300 ms the message
        // goes out in 700 ms, after 1500 ms at once; message 1 opens MainActivity.
        activity.handler.sendEmptyMessageDelayed(1, Math.max(0, 1000 - waited));
    }
}
