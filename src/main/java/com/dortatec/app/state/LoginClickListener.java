/*
 * Opens mobile login from the logged-out state screen, using the closable login intent built for
 * the fragment's activity.
 */
package com.dortatec.app.state;

import android.view.View;

import com.dortatec.app.account.login.mobile.LoginMobileActivity;

/**
 * 未登录时：去登录.
 */
class LoginClickListener implements View.OnClickListener {

    private final NeedLoginFragment fragment;

    LoginClickListener(NeedLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(LoginMobileActivity.loginWithClosableIntent(fragment.getActivity()));
    }
}
