/*
 * Once the server confirms activation, the in-memory card is marked active and the menu loses its
 * activate option.
 */
package com.dortatec.app.account.creditcard;

import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiResponse;
import com.dortatec.app.support.MessageProxy;

/**
 * 银行卡已激活：菜单不再提供激活.
 */
class ViewActiveResponse implements ApiCallback {

    private final CreditCardViewActivity activity;

    ViewActiveResponse(CreditCardViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        // Only the local object changes. The card is not fetched again, so status 0 here must
        // match what the server now holds.
        activity.card.setStatus(0);
        activity.updateMenu(false);
    }

    @Override
    public void onFailure(ApiResponse response) {
        // On failure the card status and the menu stay unchanged.
        MessageProxy.showError(activity, response.getMessage());
    }
}
