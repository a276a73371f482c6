/*
 * Opens bank-card input when mLoggedIn is true, otherwise a closable login screen.
 */
package com.dortatec.app.account.profile;

import android.content.Intent;
import android.view.View;

import com.dortatec.app.account.login.mobile.LoginMobileActivity;
import com.dortatec.app.wallet.bankcard.add.BankCardInputActivity;

/**
 * 添加银行卡；未登录时先登录.
 */
class AddCardClickListener implements View.OnClickListener {

    private final ProfileFragment fragment;

    AddCardClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // mLoggedIn is read at click time. After logging in, the user is not taken on to the card
        // screen by this listener.
        fragment.startActivity(fragment.mLoggedIn ? new Intent(fragment.getActivity(), BankCardInputActivity.class)
                : LoginMobileActivity.loginWithClosableIntent(fragment.getActivity()));
    }
}
