/*
 * Adds the "request-login" flag to the intent that opens the login screen.
 */
package com.dortatec.app.account.login;

import android.content.Intent;

/**
 * 打开登录界面：显示关闭按钮.
 */
class LoginStartCallback implements com.github.yoojia.fast.b.d.IntentHandler {

    @Override
    public void onIntent(Intent intent) {
        intent.putExtra("request-login", true);
    }
}
