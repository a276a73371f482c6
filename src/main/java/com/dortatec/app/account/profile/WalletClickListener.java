/*
 * Opens the wallet when mLoggedIn is true, otherwise a closable login screen.
 */
package com.dortatec.app.account.profile;

import android.content.Intent;
import android.view.View;

import com.dortatec.app.account.login.mobile.LoginMobileActivity;
import com.dortatec.app.wallet.main.WalletMainActivity;

/**
 * 我的钱包；未登录时先登录.
 */
class WalletClickListener implements View.OnClickListener {

    private final ProfileFragment fragment;

    WalletClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // mLoggedIn is read at click time. Logging in does not open the wallet on its own.
        fragment.startActivity(fragment.mLoggedIn ? new Intent(fragment.getActivity(), WalletMainActivity.class)
                : LoginMobileActivity.loginWithClosableIntent(fragment.getActivity()));
    }
}
