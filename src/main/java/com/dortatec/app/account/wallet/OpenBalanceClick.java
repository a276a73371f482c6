/*
 * Opens BalanceMainActivity from the wallet screen on each click, through the activity's
 * startActivity(Class) call.
 */
package com.dortatec.app.account.wallet;

import android.view.View;


/**
 * 余额.
 */
class OpenBalanceClick implements View.OnClickListener {

    private final WalletMainActivity activity;

    OpenBalanceClick(WalletMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(BalanceMainActivity.class);
    }
}
