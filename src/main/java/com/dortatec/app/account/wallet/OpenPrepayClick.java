/*
 * Opens PrepayInputActivity from the balance screen on each click, through the activity's
 * startActivity(Class) call.
 */
package com.dortatec.app.account.wallet;

import android.view.View;


/**
 * 余额充值.
 */
class OpenPrepayClick implements View.OnClickListener {

    private final BalanceMainActivity activity;

    OpenPrepayClick(BalanceMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(PrepayInputActivity.class);
    }
}
