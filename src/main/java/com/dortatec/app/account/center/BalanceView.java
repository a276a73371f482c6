package com.dortatec.app.account.center;

import android.app.Activity;
import android.widget.TextView;

import com.dortatec.api.service.wallet.objects.BalanceInfo;
import com.dortatec.app.R;
import com.dortatec.app.support.TextFormat;
import com.dortatec.app.wallet.main.WalletView;

class BalanceView implements WalletView {

    private TextView balanceView;

    @Override
    public void onCreate(Activity activity) {
        balanceView = (TextView) activity.findViewById(R.id.balance);
    }

    @Override
    public void onWallet(BalanceInfo walletInfo) {
        if (walletInfo != null) {
            final String str = balanceView.getResources().getString(R.string.balance);
            balanceView.setText(TextFormat.MoneyFormatter.formatWithPrefix(str, walletInfo.balance));
        }
    }

}
