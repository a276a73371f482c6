/*
 * Base callback for the card list. On success it parses "records" into CreditCard objects,
 * replaces the CreditCard ListCache entry with them, and then hands them to onCards.
 */
package com.dortatec.app.account.creditcard;

import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiResponse;
import com.dortatec.app.WangApplication;
import com.dortatec.app.cache.list.ListCache;
import com.dortatec.app.support.MessageProxy;

import java.util.List;

/**
 * 银行卡列表的结果：存入银行卡缓存，然后 {@link #onCards(List)}.
 */
abstract class BaseCardCallback implements ApiCallback {

    private final boolean reportFailure;

    BaseCardCallback(boolean reportFailure) {
        this.reportFailure = reportFailure;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        final List<CreditCard> cards = response.getData().getJSONArray("records").toJavaList(CreditCard.class);
        // The cache is stored before onCards runs, so subclasses that read ListCache see the new
        // list.
        ListCache.put(CreditCard.class, cards);
        onCards(cards);
    }

    @Override
    public void onFailure(ApiResponse response) {
        // On failure onCards is not called, and the cache keeps its earlier contents.
        if (reportFailure) {
            MessageProxy.showError(WangApplication.app(), response.getMessage());
        }
    }

    protected abstract void onCards(List<CreditCard> cards);
}
