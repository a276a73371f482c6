/*
 * Decides what follows a WeChat login that returned a token. It stores the token in AppSession,
 * then either completes login through LoginMobileViewBase or, when no mobile is bound, opens
 * BindMobileActivity for a result under REQ_BIND_MOBILE, which LoginMobileActivity handles.
 */
package com.dortatec.app.account.login.mobile;

import android.content.Intent;

import com.dortatec.app.AppSession;
import com.dortatec.app.account.login.bindmobile.BindMobileActivity;
import com.dortatec.app.support.ProgressCallback;

interface LoginMobileNavigator extends ProgressCallback {
    void onLoginResult(final String token, final boolean hasMobile);

    static class LoginMobileNavigatorImpl extends LoginMobileViewBase implements LoginMobileNavigator {

        public LoginMobileNavigatorImpl(final LoginMobileActivity activity) {
            super(activity);
        }

        @Override
        public void onLoginResult(final String token, final boolean hasMobile) {
            // Set before the branch so BindMobileActivity can read it through AppSession.getToken.
            AppSession.setToken(token);
            if (hasMobile) {
                // 已绑定手机号，继续登录
                completeLogin(token);
            } else {
                // 绑定手机号
                final Intent intent = new Intent(getActivity(), BindMobileActivity.class);
                getActivity().startActivityForResult(intent, LoginMobileActivity.REQ_BIND_MOBILE);
            }
        }
    }
}
