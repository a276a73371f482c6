/*
 * Presenter for the auto-pay limit screen: it reads the current balance limit from the wallet API
 * and sends a new one. Each call runs its request on the IO scheduler, delivers the result on the
 * main thread and reports back to the view. The CompleteResultSubscriber is handed the view, which
 * implements CompleteCallback. The success handlers pass a limit to AutoPayView: the queried value
 * from loadLimit, or the requested value from setLimit.
 */
package com.dortatec.app.wallet.autopay;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.ApiResponse;
import com.dortatec.api.response.DataResponse;
import com.dortatec.api.service.params.NullParams;
import com.dortatec.api.service.wallet.WalletApi;
import com.dortatec.api.service.wallet.objects.BalanceLimit;
import com.dortatec.api.service.wallet.params.LimitParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

interface AutoPayPresenter extends BasePresenter<AutoPayView> {
    void loadLimit();

    void setLimit(final int limit);

    class AutoPayPresenterImpl extends BasePresenter.Impl<AutoPayView> implements AutoPayPresenter {
        /**
         * One API proxy per presenter instance, created when the presenter is constructed.
         */
        private WalletApi walletService = ServiceFactory.create(WalletApi.class);

        protected AutoPayPresenterImpl(AutoPayView callback) {
            super(callback);
        }

        @Override
        public void loadLimit() {
            walletService.getBalanceLimit(NullParams.INSTANCE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompleteResultSubscriber<DataResponse<BalanceLimit>>(getView()) {
                        @Override
                        protected void onSuccess(final DataResponse<BalanceLimit> limitResponse) {
                            // Only the limit field of the response data reaches the view, which
                            // stores it as the current selection.
                            AutoPayPresenterImpl.this.getView().onLimitQueried(limitResponse.data.limit);
                        }
                    });
        }

        @Override
        public void setLimit(final int limit) {
            // The limit captured here is what onSuccess reports back, not a value read from the
            // server response.
            walletService.updateLimit(new LimitParams(limit))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompleteResultSubscriber<ApiResponse>(getView()) {
                        @Override
                        protected void onSuccess(final ApiResponse response) {
                            AutoPayPresenterImpl.this.getView().onLimitSetSuccess(limit);
                        }
                    });
        }
    }
}
