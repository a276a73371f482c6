/*
 * Checks an entered SMS code with the server for a given mobile number and reports the result to a
 * CheckCodeCallback. The callback serves as the presenter's view and is also passed to
 * CompleteResultSubscriber. onSuccess calls onCheckSucceeded, and in the fragment onComplete hides
 * the loading indicator.
 */
package com.dortatec.app.account.verifymobile;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.ApiResponse;
import com.dortatec.api.service.user.UserApi;
import com.dortatec.api.service.user.params.CheckSMSParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;

interface SmsCodeChecker extends BasePresenter<CheckCodeCallback> {
    void checkSmsCode(String mobile, String code);


    class Impl extends BasePresenter.Impl<CheckCodeCallback> implements SmsCodeChecker {

        /**
         * Static, so one UserApi instance is shared by every Impl.
         */
        private static final UserApi userService = ServiceFactory.create(UserApi.class);

        protected Impl(CheckCodeCallback callback) {
            super(callback);
        }

        @Override
        public void checkSmsCode(String mobile, String code) {
            // The mobile and the code go together in one CheckSMSParams; the request is tied to
            // this presenter through getLifecycle() and bindTo.
            userService.checkSmsCode(new CheckSMSParams()
                    .mobile(mobile)
                    .smsCode(code)).compose(getLifecycle())
                    .subscribe(new CompleteResultSubscriber<ApiResponse>(getView()) {
                        @Override
                        protected void onSuccess(ApiResponse response) {
                            getView().onCheckSucceeded();
                        }
                    }.toSubscriber().bindTo(this));
        }
    }

}
