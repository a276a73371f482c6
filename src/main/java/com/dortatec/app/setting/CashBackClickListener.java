/*
 * Opens the in-app web page for the withdrawal help topic, titled from its string resource.
 */
package com.dortatec.app.setting;

import android.view.View;

import com.dortatec.app.R;

/**
 * 帮助：提现.
 */
class CashBackClickListener implements View.OnClickListener {

    private final UsageActivity activity;

    CashBackClickListener(UsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WebViewActivity.start(activity, R.string.label_usage_cash_back, "https://api.carlot.example:1443/app/v2/help/withdraw.html");
    }
}
