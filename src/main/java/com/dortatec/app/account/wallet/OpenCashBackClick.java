/*
 * Opens CashBackActivity from the balance screen on each click, through the activity's
 * startActivity(Class) call.
 */
package com.dortatec.app.account.wallet;

import android.view.View;


/**
 * 余额提现.
 */
class OpenCashBackClick implements View.OnClickListener {

    private final BalanceMainActivity activity;

    OpenCashBackClick(BalanceMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(CashBackActivity.class);
    }
}
