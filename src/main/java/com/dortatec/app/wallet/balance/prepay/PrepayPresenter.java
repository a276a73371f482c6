/*
 * Creates a recharge order for the prepay screen. createRecharge sends the amount and pay type to
 * the wallet service on the io scheduler. It hands the returned order to the view's
 * onCreateRechargeSuccess on the main thread. The view is also given to CompleteResultSubscriber
 * as its CompleteCallback, and only success is overridden here.
 */
package com.dortatec.app.wallet.balance.prepay;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.DataResponse;
import com.dortatec.api.service.wallet.WalletApi;
import com.dortatec.api.service.wallet.objects.RechargeOrder;
import com.dortatec.api.service.wallet.params.PayType;
import com.dortatec.api.service.wallet.params.RechargeParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

interface PrepayPresenter extends BasePresenter<PrepayView> {

    void createRecharge(int amount, PayType payType);

    static class PrepayPresenterImpl extends BasePresenter.Impl<PrepayView> implements PrepayPresenter {

        /**
         * One WalletApi client is created per presenter, in the constructor, and reused for every
         * recharge.
         */
        private WalletApi walletService;

        protected PrepayPresenterImpl(PrepayView view) {
            super(view);
            walletService = ServiceFactory.create(WalletApi.class);
        }

        @Override
        public void createRecharge(int amount, PayType payType) {
            // The amount is sent as received, which is the value already scaled by 100 in
            // payPrepay, for example 5000 for 50 entered.
            walletService.recharge(new RechargeParams()
                    .payType(payType)
                    .recharge(amount))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompleteResultSubscriber<DataResponse<RechargeOrder>>(getView()) {
                        @Override
                        protected void onSuccess(DataResponse<RechargeOrder> data) {
                            PrepayPresenterImpl.this.getView().onCreateRechargeSuccess(data.data);
                        }
                    });
        }
    }
}
