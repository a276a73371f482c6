/*
 * Opens the bind-card screen from the card list fragment.
 */
package com.dortatec.app.account.creditcard;

import android.content.Intent;
import android.view.View;

/**
 * 添加银行卡.
 */
class CardClickListener implements View.OnClickListener {

    private final CreditCardListActivity.CreditCardListFragment fragment;

    CardClickListener(CreditCardListActivity.CreditCardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), CreditCardBindActivity.class));
    }
}
