/*
 * Sends a bank-card binding request for the card verification screen and reports success back to
 * its view. Both public bind methods fill a BindParams builder with the card type and the form
 * values, then hand it to the private bind. That method runs the service call off the main thread
 * and delivers the result on it. The nested implementation creates its service at construction and
 * reads the view it was built with through getView.
 */
package com.dortatec.app.wallet.bankcard.verify;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.ApiResponse;
import com.dortatec.api.service.bankcard.BankCardService;
import com.dortatec.api.service.bankcard.objects.BankCardType;
import com.dortatec.api.service.bankcard.params.BindParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

interface BindCardPresenter extends BasePresenter<CardVerifyView> {

    void bindDebitCard(String requestData, String mobileData, String cardholder, String identity);

    void bindCreditCard(String requestData, String mobileData, String cardholder, String identity, String validThru, String cvn2);

    class BindCardPresenterImpl extends BasePresenter.Impl<CardVerifyView> implements BindCardPresenter {
        private BankCardService bankCardService;

        /**
         * Creates the service once per presenter, so every bind call on this instance goes through
         * the same service object.
         */
        protected BindCardPresenterImpl(CardVerifyView callback) {
            super(callback);
            bankCardService = ServiceFactory.create(BankCardService.class);
        }

        @Override public void bindDebitCard(String requestData, String mobileData, String cardholder, String identity) {
            bind(new BindParams()
                    .cardType(BankCardType.DEBIT_CARD)
                    .card(requestData)
                    .mobile(mobileData)
                    .username(cardholder)
                    .idNumber(identity));
        }

        /**
         * Differs from the debit path only in the card type and in carrying the expiry and CVN2
         * values.
         */
        @Override public void bindCreditCard(String requestData, String mobileData, String cardholder, String identity, String validThru, String cvn2) {
            bind(new BindParams()
                    .cardType(BankCardType.CREDIT_CARD)
                    .card(requestData)
                    .mobile(mobileData)
                    .username(cardholder)
                    .idNumber(identity)
                    .validThru(validThru)
                    .cvn2(cvn2));
        }

        /**
         * The request runs on the io scheduler and is observed on the Android main thread, so
         * onSuccess can update the view directly. Only the success path is overridden here;
         * anything else is left to CompleteResultSubscriber, which is given the view when the
         * request is made.
         */
        private void bind(BindParams params) {
            bankCardService.bindCard(params)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompleteResultSubscriber<ApiResponse>(getView()) {
                        @Override protected void onSuccess(ApiResponse data) {
                            // Reaches the presenter's view through the outer instance rather than
                            // through the anonymous subscriber.
                            BindCardPresenterImpl.this.getView().onBindCardSuccess();
                        }
                    });
        }
    }
}
