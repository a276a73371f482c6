/*
 * Opens the in-app web page for the payment help topic, titled from its string resource.
 */
package com.dortatec.app.setting;

import android.view.View;

import com.dortatec.app.R;

/**
 * 帮助：缴费.
 */
class PaymentClickListener implements View.OnClickListener {

    private final UsageActivity activity;

    PaymentClickListener(UsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WebViewActivity.start(activity, R.string.label_usage_payment, "https://api.carlot.example:1443/app/v2/help/payment.html");
    }
}
