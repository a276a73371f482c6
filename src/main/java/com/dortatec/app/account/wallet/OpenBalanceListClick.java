/*
 * Opens BalanceListActivity from the balance screen on each click, through the activity's
 * startActivity(Class) call.
 */
package com.dortatec.app.account.wallet;

import android.view.View;


/**
 * 余额明细.
 */
class OpenBalanceListClick implements View.OnClickListener {

    private final BalanceMainActivity activity;

    OpenBalanceListClick(BalanceMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(BalanceListActivity.class);
    }
}
