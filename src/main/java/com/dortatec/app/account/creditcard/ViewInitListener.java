/*
 * Stores the card the retrieval delivered in the detail activity and shows it.
 */
package com.dortatec.app.account.creditcard;

import com.dortatec.widget.RetrieveCallback;

/**
 * 传入的银行卡：显示它.
 */
class ViewInitListener implements RetrieveCallback<CreditCard> {

    private final CreditCardViewActivity activity;

    ViewInitListener(CreditCardViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(CreditCard data) {
        // The field is assigned before showCardInfo, so anything that reads activity.card from
        // there on sees this card.
        activity.card = data;
        activity.showCardInfo();
    }
}
