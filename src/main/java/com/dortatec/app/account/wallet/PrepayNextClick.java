/*
 * Reads the amount field as a whole number and either warns or starts payment for it through
 * PayPrepayActivity.payPrepay.
 */
package com.dortatec.app.account.wallet;

import android.view.View;

import com.dortatec.app.R;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.app.wallet.balance.prepay.PayPrepayActivity;

/**
 * 按输入的金额（元）去支付充值.
 */
class PrepayNextClick implements View.OnClickListener {

    private final PrepayInputActivity activity;

    PrepayNextClick(PrepayInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int amount;
        try {
            amount = Integer.parseInt(activity.mInput.getEditText().getText().toString().trim());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        // Empty, decimal or non-numeric text becomes 0 above, so "", "12.5" and "-3" all warn,
        // while "50" goes to payment as 50.
        if (amount <= 0) {
            MessageProxy.showWarning(activity, R.string.prepay_amount_hint);
        } else {
            PayPrepayActivity.payPrepay(activity, amount);
        }
    }
}
