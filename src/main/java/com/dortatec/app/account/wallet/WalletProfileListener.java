/*
 * After a profile refresh, writes the session balance into the wallet's balance field as "￥"
 * followed by the TextFormat money format; failure handling comes from ProfileRefreshListener with
 * the given reportFailure flag.
 */
package com.dortatec.app.account.wallet;

import com.dortatec.app.AppSession;
import com.dortatec.app.account.profile.ProfileRefreshListener;
import com.dortatec.app.support.TextFormat;

/**
 * 余额刷新后更新钱包的余额.
 */
class WalletProfileListener extends ProfileRefreshListener {

    private final WalletMainActivity activity;

    WalletProfileListener(WalletMainActivity activity, boolean reportFailure) {
        super(reportFailure);
        this.activity = activity;
    }

    @Override
    protected void onRefreshed() {
        activity.mBalanceField.setText("￥" + TextFormat.MoneyFormatter.formatAmount(AppSession.getBalance()));
    }
}
