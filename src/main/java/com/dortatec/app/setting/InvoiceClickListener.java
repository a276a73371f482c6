/*
 * Opens the in-app web page for the invoice help topic, titled from its string resource.
 */
package com.dortatec.app.setting;

import android.view.View;

import com.dortatec.app.R;

/**
 * 帮助：发票.
 */
class InvoiceClickListener implements View.OnClickListener {

    private final UsageActivity activity;

    InvoiceClickListener(UsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WebViewActivity.start(activity, R.string.label_usage_invoice, "https://api.carlot.example:1443/app/v2/help/invoice.html");
    }
}
