/*
 * Opens the unbind screen for the card whose delete button was tapped.
 */
package com.dortatec.app.account.creditcard;

import android.content.Intent;
import android.view.View;

/**
 * 解绑银行卡（卡号在按钮的 tag 中）.
 */
class CardDeleteListener implements View.OnClickListener {

    private final CreditCardListActivity.CreditCardListFragment fragment;

    CardDeleteListener(CreditCardListActivity.CreditCardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the CreditCard object set in CardListAdapter.onBindViewHolder, not a bare
        // number. Only its number goes into the "extra-data" extra.
        final CreditCard card = (CreditCard) v.getTag();
        fragment.startActivity(new Intent(fragment.getActivity(), CreditCardUnbindActivity.class)
                .putExtra("extra-data", card.getNumber()));
    }
}
