/*
 * Sends the two card actions of the detail screen. Each one shows loading on the view and calls
 * the bank card service on the IO scheduler. The result is observed on the main thread through a
 * CompleteResultSubscriber that wraps the view. On success, the matching view callback updates the
 * screen.
 */
package com.dortatec.app.wallet.bankcard.detail;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.ApiResponse;
import com.dortatec.api.service.bankcard.BankCardService;
import com.dortatec.api.service.params.NumberParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

interface BankCardPresenter extends BasePresenter<BankCardView> {

    void setAsDefault(String cardNumber);

    void unbindCard(String cardNumber);

    class BankCardPresenterImpl extends BasePresenter.Impl<BankCardView> implements BankCardPresenter {

        /**
         * The service is static, so one instance is shared by every presenter of this type.
         */
        private static final BankCardService bankCardService = ServiceFactory.create(BankCardService.class);

        protected BankCardPresenterImpl(BankCardView view) {
            super(view);
        }

        @Override public void setAsDefault(String cardNumber) {
            // Loading is shown before the request is sent, on the calling thread.
            getView().showLoading();
            bankCardService.setDefaultCard(new NumberParams(cardNumber))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompleteResultSubscriber<ApiResponse>(getView()) {
                        @Override protected void onSuccess(ApiResponse response) {
                            // Success switches the view to its default-card state without
                            // reloading the card.
                            getView().showSetDefaultSuccess();
                        }
                    });
        }

        @Override public void unbindCard(String cardNumber) {
            getView().showLoading();
            bankCardService.unbindCard(new NumberParams(cardNumber))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompleteResultSubscriber<ApiResponse>(getView()) {
                        @Override protected void onSuccess(ApiResponse response) {
                            // Success makes the view finish the detail activity.
                            getView().showUnbindSuccess();
                        }
                    });
        }

    }

}
