/*
 * Opens profile details when mLoggedIn is true, otherwise a closable login screen.
 */
package com.dortatec.app.account.profile;

import android.content.Intent;
import android.view.View;

import com.dortatec.app.account.login.mobile.LoginMobileActivity;
import com.dortatec.app.account.profile.detail.ProfileActivity;

/**
 * 用户名：个人资料；未登录时先登录.
 */
class UsernameClickListener implements View.OnClickListener {

    private final ProfileFragment fragment;

    UsernameClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // mLoggedIn is read at click time, so a stale value in the fragment sends the user to the
        // wrong screen.
        fragment.startActivity(fragment.mLoggedIn ? new Intent(fragment.getActivity(), ProfileActivity.class)
                : LoginMobileActivity.loginWithClosableIntent(fragment.getActivity()));
    }
}
