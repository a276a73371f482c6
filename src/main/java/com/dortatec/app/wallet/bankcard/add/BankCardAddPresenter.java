/*
 * Runs the network steps of adding a bank card: sending an SMS code to a mobile number, checking
 * the code the user typed, and looking up the type of a card number. Each call builds its params,
 * runs on the io scheduler and delivers on the main thread. The SMS steps report to the view
 * through a success and failure pair, and the lookup through one callback. The activity chains
 * them, so a verify success triggers queryCardType.
 */
package com.dortatec.app.wallet.bankcard.add;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.ApiResponse;
import com.dortatec.api.response.DataResponse;
import com.dortatec.api.service.bankcard.BankCardService;
import com.dortatec.api.service.bankcard.objects.BankCardType;
import com.dortatec.api.service.params.NumberParams;
import com.dortatec.api.service.user.UserApi;
import com.dortatec.api.service.user.params.CheckSMSParams;
import com.dortatec.api.service.user.params.MobileParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;
import com.dortatec.app.support.ResultSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

interface BankCardAddPresenter extends BasePresenter<BankCardAddView> {

    void sendSmsCode(String mobile);

    void verifySmsCode(String mobile, String smsCode);

    void queryCardType(String cardNumber);

    static class BankCardAddPresenterImpl extends BasePresenter.Impl<BankCardAddView> implements BankCardAddPresenter {

        /**
         * Both service clients are created once in the constructor and reused for every call.
         */
        private UserApi userService;
        private BankCardService bankCardService;

        protected BankCardAddPresenterImpl(BankCardAddView view) {
            super(view);
            userService = ServiceFactory.create(UserApi.class);
            bankCardService = ServiceFactory.create(BankCardService.class);
        }

        @Override
        public void sendSmsCode(String mobile) {
            userService.resendSmsCode(new MobileParams().mobile(mobile))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompleteResultSubscriber<ApiResponse>(getView()) {
                        @Override
                        protected void onSuccess(ApiResponse data) {
                            BankCardAddPresenterImpl.this.getView().onSendSMSCodeSuccess();
                        }

                        // super.onFailure runs first so the base subscriber's own handling is
                        // kept, and only then is the view told, so it can update its send button.
                        @Override
                        protected void onFailure(String code, String msg) {
                            super.onFailure(code, msg);
                            BankCardAddPresenterImpl.this.getView().onSendSMSCodeFailure();
                        }

                        // Thrown errors arrive here rather than in onFailure, so both paths end in
                        // the same onSendSMSCodeFailure callback.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            BankCardAddPresenterImpl.this.getView().onSendSMSCodeFailure();
                        }
                    });
        }

        @Override
        public void verifySmsCode(String mobile, String smsCode) {
            // Unlike the other two calls, this one subscribes with a plain ResultSubscriber built
            // without the view. The activity therefore hides its loading indicator itself in
            // onVerifySMSCodeFailure, and on success leaves it up while queryCardType runs.
            userService.checkSmsCode(new CheckSMSParams()
                    .mobile(mobile)
                    .smsCode(smsCode))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultSubscriber<ApiResponse>() {
                        @Override
                        protected void onSuccess(ApiResponse data) {
                            // Success only notifies the view, and the view then starts the card
                            // type lookup.
                            BankCardAddPresenterImpl.this.getView().onVerifySMSCodeSuccess();
                        }

                        @Override
                        protected void onFailure(String code, String msg) {
                            super.onFailure(code, msg);
                            BankCardAddPresenterImpl.this.getView().onVerifySMSCodeFailure();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            BankCardAddPresenterImpl.this.getView().onVerifySMSCodeFailure();
                        }
                    });
        }

        @Override
        public void queryCardType(String cardNumber) {
            // Whatever type the server returns, including BankCardType.ERROR, goes to the view,
            // and the activity decides how to treat ERROR.
            bankCardService.getCardTypes(new NumberParams(cardNumber))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompleteResultSubscriber<DataResponse<BankCardType>>(getView()) {
                        @Override
                        protected void onSuccess(DataResponse<BankCardType> data) {
                            BankCardAddPresenterImpl.this.getView().onCardType(data.data);
                        }
                    });
        }
    }
}
