/*
 * Opens AutoPayActivity from the wallet screen on each click, through the activity's
 * startActivity(Class) call.
 */
package com.dortatec.app.account.wallet;

import android.view.View;


/**
 * 自动支付设置.
 */
class OpenAutoPayClick implements View.OnClickListener {

    private final WalletMainActivity activity;

    OpenAutoPayClick(WalletMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(AutoPayActivity.class);
    }
}
