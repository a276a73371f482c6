/*
 * A shared base for the SMS and WeChat login outcomes that keeps a typed reference to
 * LoginMobileActivity. completeLogin saves the mobile currently in the form and the token to
 * AccountStorage and AppSession. It then runs SessionHelper.onLogin, opens MainActivity and
 * finishes the login screen.
 */
package com.dortatec.app.account.login.mobile;

import com.dortatec.app.AppSession;
import com.dortatec.app.main.MainActivity;
import com.dortatec.app.storage.AccountStorage;
import com.dortatec.app.support.ProgressCallback;
import com.dortatec.app.support.SessionHelper;

class LoginMobileViewBase extends ProgressCallback.ActivityProgressCallback {
    final LoginMobileActivity loginActivity;

    LoginMobileViewBase(LoginMobileActivity activity) {
        super(activity);
        loginActivity = activity;
    }

    void completeLogin(final String token) {
        // 登录成功
        final String mobile = loginActivity.getMobile();

        // 保存账号信息
        final AccountStorage storage = new AccountStorage(loginActivity);
        storage.saveMobile(mobile);
        storage.saveSession(token);

        AppSession.setMobile(mobile);
        AppSession.setToken(token);

        SessionHelper.onLogin(loginActivity);
        MainActivity.toMainActivity(loginActivity);
        new AccountStorage(getActivity()).saveMobile(mobile);
        loginActivity.finish();
    }
}
