/*
 * Loads the automatic payment balance limit (BalanceLimit) from the wallet service and shows it
 * through AutoPayLimitView. The request runs on the IO scheduler and its result is observed on the
 * main thread, so setAutoPayLimit updates the widget on the UI thread.
 */
package com.dortatec.app.wallet.main;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.DataResponse;
import com.dortatec.api.service.params.NullParams;
import com.dortatec.api.service.wallet.WalletApi;
import com.dortatec.api.service.wallet.objects.BalanceLimit;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.ResultSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 自动缴费限额加载。
 */
interface WalletCouponPresenter extends BasePresenter<AutoPayLimitView> {
	/**
	 * 加载自动缴费限额。
	 */
	void loadCouponCount();

	class WalletCouponPresenterImpl extends BasePresenter.Impl<AutoPayLimitView> implements WalletCouponPresenter {

		private static final WalletApi walletService = ServiceFactory.create(WalletApi.class);

		protected WalletCouponPresenterImpl(AutoPayLimitView view) {
			super(view);
		}


		@Override
		public void loadCouponCount() {
			walletService.getBalanceLimit(NullParams.INSTANCE)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new ResultSubscriber<DataResponse<BalanceLimit>>(){

						@Override
						protected void onSuccess(DataResponse<BalanceLimit> result) {
							// The view must already be bound. WalletMainActivity calls bindView in
							// onCreate, before onResume starts this load.
							getView().setAutoPayLimit(result.data.limit);
						}
					});
		}
	}
}
