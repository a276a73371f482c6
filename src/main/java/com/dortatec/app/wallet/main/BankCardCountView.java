/*
 * Shows the number of bank cards in the wallet item with id cards, as the view a bank card list
 * presenter reports to. bindView must run before showCards.
 */
package com.dortatec.app.wallet.main;

import android.app.Activity;

import com.dortatec.api.service.bankcard.objects.BankCard;
import com.dortatec.app.R;
import com.dortatec.app.wallet.bankcard.list.BankCardListView;

import java.util.List;

/**
 * 银行卡显示。
 */
interface BankCardCountView extends BankCardListView {

	void bindView(Activity activity);

	class BankCardCountViewImpl implements BankCardCountView {

		private WalletItemView cardCountView;

		@Override
		public void bindView(Activity activity) {
			cardCountView = (WalletItemView) activity.findViewById(R.id.cards);
		}

		@Override
		public void showCards(List<BankCard> cards) {
			// A null list counts as zero. For example, null gives 0 and a list of three cards
			// gives 3 in the format_piece_of text.
			int size = cards == null ? 0 : cards.size();
			cardCountView.setText(cardCountView.getResources().getString(R.string.format_piece_of, size));
		}
	}
}
