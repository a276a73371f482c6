/*
 * Sends the activation request for the card the detail activity currently holds.
 */
package com.dortatec.app.account.creditcard;

import android.view.View;

import com.dortatec.api.ApiRequest;
import com.dortatec.api.ApiUrls;

/**
 * 确认激活冻结的银行卡.
 */
class ActiveConfirmListener implements View.OnClickListener {

    private final CreditCardViewActivity activity;

    ActiveConfirmListener(CreditCardViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The card number is read from activity.card at click time, so the card must be set before
        // the button can be tapped.
        new ApiRequest(ApiUrls.ACTIVE_CREDIT_CARD).put("number", activity.card.getNumber()).send(activity.activeListener);
    }
}
