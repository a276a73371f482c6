/*
 * Opens the message center when mLoggedIn is true, otherwise a closable login screen.
 */
package com.dortatec.app.account.profile;

import android.content.Intent;
import android.view.View;

import com.dortatec.app.account.login.mobile.LoginMobileActivity;
import com.dortatec.app.messages.center.MessageCenterActivity;

/**
 * 消息中心；未登录时先登录.
 */
class MessageClickListener implements View.OnClickListener {

    private final ProfileFragment fragment;

    MessageClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The login state is checked at tap time. Logging in does not open the message center on
        // its own.
        fragment.startActivity(fragment.mLoggedIn ? new Intent(fragment.getActivity(), MessageCenterActivity.class)
                : LoginMobileActivity.loginWithClosableIntent(fragment.getActivity()));
    }
}
