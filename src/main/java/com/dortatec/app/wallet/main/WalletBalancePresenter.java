/*
 * Fetches the wallet balance, hands it to the WalletView and then caches it in AppSession.
 * WalletMainActivity reads that cache to fill the screen immediately the next time it is created.
 */
package com.dortatec.app.wallet.main;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.DataResponse;
import com.dortatec.api.service.params.NullParams;
import com.dortatec.api.service.wallet.WalletApi;
import com.dortatec.api.service.wallet.objects.BalanceInfo;
import com.dortatec.app.AppSession;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.ResultSubscriber;

/**
 * 钱包余额类。
 */
public interface WalletBalancePresenter extends BasePresenter<WalletView> {

	/**
	 * 加载余额。
	 */
	void loadBalance();

	class WalletBalancePresenterImpl extends BasePresenter.Impl<WalletView> implements WalletBalancePresenter {
		private static final WalletApi walletService = ServiceFactory.create(WalletApi.class);

		public WalletBalancePresenterImpl(WalletView view) {
			super(view);
		}

		@Override
		public void loadBalance() {
			walletService.getBalance(NullParams.INSTANCE)
					.compose(getLifecycle()).subscribe(subscribe(new ResultSubscriber<DataResponse<BalanceInfo>>() {
				@Override
				protected void onSuccess(DataResponse<BalanceInfo> result) {
					// The view is updated before the session copy is stored. result.data is passed
					// as is, and onWallet shows placeholders if it is null.
					getView().onWallet(result.data);
					AppSession.setWallet(result.data);
				}
			}));
		}
	}
}
