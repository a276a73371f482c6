/*
 * Opens CreditCardListActivity from the account creditcard package when the wallet screen's view
 * is clicked, through the activity's startActivity(Class) call.
 */
package com.dortatec.app.account.wallet;

import android.view.View;

import com.dortatec.app.account.creditcard.CreditCardListActivity;

/**
 * 银行卡.
 */
class OpenCardsClick implements View.OnClickListener {

    private final WalletMainActivity activity;

    OpenCardsClick(WalletMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(CreditCardListActivity.class);
    }
}
