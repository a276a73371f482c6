/*
 * Fills the balance text and the coupon and IBean wallet items from a BalanceInfo, using the
 * widgets onCreate found in the activity.
 */
package com.dortatec.app.wallet.main;

import android.app.Activity;
import android.content.res.Resources;
import android.widget.TextView;

import com.dortatec.api.service.wallet.objects.BalanceInfo;
import com.dortatec.app.R;
import com.dortatec.app.support.TextFormat;

 class WalletViewImpl implements WalletView {

	private TextView balanceView;
	private WalletItemView couponView;
	private WalletItemView ibeanView;

	@Override
	public void onCreate(Activity activity) {
		balanceView = (TextView) activity.findViewById(R.id.balance);
		couponView = (WalletItemView) activity.findViewById(R.id.coupons);
		ibeanView = (WalletItemView) activity.findViewById(R.id.ibeans);
	}

	@Override
	public void onWallet(BalanceInfo wallet) {
		Resources resources = balanceView.getResources();
		// A null wallet resets all three fields to placeholders, so an earlier balance does not
		// stay on screen.
		if (wallet == null) {
			balanceView.setText("--");
			couponView.setText("--");
			ibeanView.setText("--");
			return;
		}
		// The balance goes through the money formatter, coupons through the count format string,
		// and IBean is shown as a plain number.
		balanceView.setText(TextFormat.MoneyFormatter.formatPlainAmount(wallet.balance));
		couponView.setText(resources.getString(R.string.format_piece_of, wallet.coupon));
		ibeanView.setText(String.valueOf(wallet.ibean));
	}
}
