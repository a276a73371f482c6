/*
 * Acts as both the confirm button's handler and the callback of the cash-back request it sends.
 * Success closes the screen; failure shows the server's message and leaves the input for another
 * try.
 */
package com.dortatec.app.account.wallet;

import android.view.View;

import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiRequest;
import com.dortatec.api.ApiResponse;
import com.dortatec.api.ApiUrls;
import com.dortatec.app.R;
import com.dortatec.app.support.MessageProxy;

import java.math.BigDecimal;

/**
 * 提交提现金额（元，换算成分）.
 */
class CashBackConfirmClick implements View.OnClickListener, ApiCallback {

    private final CashBackActivity activity;

    CashBackConfirmClick(CashBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final int cents;
        try {
            // The trimmed text is read as a decimal and shifted two places, so "12.34" becomes
            // 1234 and "3" becomes 300; empty or non-numeric text throws and only shows the amount
            // hint.
            cents = new BigDecimal(activity.mInput.getEditText().getText().toString().trim()).movePointRight(2).intValue();
        } catch (NumberFormatException e) {
            MessageProxy.showWarning(activity, R.string.prepay_amount_hint);
            return;
        }
        new ApiRequest(ApiUrls.CASH_BACK).put("amount", cents).send(this);
    }

    @Override
    public void onSuccess(ApiResponse response) {
        activity.finish();
    }

    @Override
    public void onFailure(ApiResponse response) {
        MessageProxy.showError(activity, response.getMessage());
    }
}
