/*
 * Shows the automatic payment limit in the wallet item with id auto_pay_limit, formatted as a
 * plain money amount. bindView must be called with the activity holding that item before
 * setAutoPayLimit, since the view field stays null until then.
 */
package com.dortatec.app.wallet.main;

import android.app.Activity;

import com.dortatec.app.R;
import com.dortatec.app.support.LifecycleCallback;
import com.dortatec.app.support.TextFormat;

/**
 * 自动缴费限额显示。
 */
interface AutoPayLimitView extends LifecycleCallback {

    void setAutoPayLimit(int limit);

    void bindView(Activity activity);

    class AutoPayLimitViewImpl implements AutoPayLimitView {
        private WalletItemView autoPayLimitView;

        @Override
        public void bindView(Activity activity) {
            autoPayLimitView = (WalletItemView) activity.findViewById(R.id.auto_pay_limit);
        }

        @Override
        public void setAutoPayLimit(int limit) {
            autoPayLimitView.setText(TextFormat.MoneyFormatter.formatPlainAmount(limit));
        }
    }
}
