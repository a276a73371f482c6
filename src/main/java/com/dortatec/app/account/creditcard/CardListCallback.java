/*
 * Card list callback that, once the cache holds the new cards, asks the fragment to reload them.
 */
package com.dortatec.app.account.creditcard;

import java.util.List;

/**
 * 显示取回的银行卡.
 */
class CardListCallback extends BaseCardCallback {

    private final CreditCardListActivity.CreditCardListFragment fragment;

    CardListCallback(CreditCardListActivity.CreditCardListFragment fragment, boolean reportFailure) {
        super(reportFailure);
        this.fragment = fragment;
    }

    @Override
    protected void onCards(List<CreditCard> cards) {
        // BaseCardCallback has already stored the list in ListCache by the time this runs.
        fragment.reloadCards();
    }
}
