/*
 * Starts the intent that IntentUtils.phoneIntent builds from the company_phone string resource
 * each time the wallet screen's view is clicked.
 */
package com.dortatec.app.account.wallet;

import android.view.View;

import com.dortatec.app.R;
import com.githang.android.snippet.content.IntentUtils;

/**
 * 申请发票：致电客服.
 */
class OpenInvoiceClick implements View.OnClickListener {

    private final WalletMainActivity activity;

    OpenInvoiceClick(WalletMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(IntentUtils.phoneIntent(activity.getString(R.string.company_phone)));
    }
}
