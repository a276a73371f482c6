/*
 * Payment methods the park detail screen can show, each pairing an icon drawable with a label
 * string. ParkDetailViewHolder adds them in this declaration order, and the fields are readable
 * within the package.
 */
package com.dortatec.app.parks.detail;

import com.dortatec.app.R;

public enum DisplayedPayType {
    WECHAT(R.drawable.ic_pay_wechat, R.string.wechat),
    ALIPAY(R.drawable.ic_pay_alipay, R.string.alipay),
    BANK_CARD(R.drawable.ic_pay_bank_card, R.string.bank_card),
    WALLET(R.drawable.ic_pay_wallet, R.string.wallet),
    CASH(R.drawable.ic_pay_cash, R.string.cash),
    CHANG_AN_TONG(R.drawable.ic_pay_chang_an_tong, R.string.chang_an_tong);

    final int iconRes;
    final int labelRes;

    DisplayedPayType(int icon, int label) {
        iconRes = icon;
        labelRes = label;
    }
}
