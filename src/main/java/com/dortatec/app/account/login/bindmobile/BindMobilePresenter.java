/*
 * A presenter that checks an SMS code for a mobile number and, on success, tells the view the
 * binding is done. The request goes through UserApi.verifySmsForReset and is bound to the
 * presenter's lifecycle. The view shows loading when the subscription starts.
 */
package com.dortatec.app.account.login.bindmobile;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.ApiResponse;
import com.dortatec.api.service.user.UserApi;
import com.dortatec.api.service.user.params.CheckSMSParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;

interface BindMobilePresenter extends BasePresenter<BindMobileView> {
    void checkSmsCode(final String mobile, final String code);

    static class BindMobilePresenterImpl extends BasePresenter.Impl<BindMobileView> implements BindMobilePresenter {

        private static final UserApi userService = ServiceFactory.create(UserApi.class);

        protected BindMobilePresenterImpl(BindMobileView view) {
            super(view);
        }

        @Override
        public void checkSmsCode(final String mobile, final String code) {
            // The subscriber captures mobile, so onBindSuccess receives exactly the number that
            // was checked, even if the form changes meanwhile.
            final CheckSMSParams params = new CheckSMSParams().mobile(mobile).smsCode(code);
            userService.verifySmsForReset(params)
                    .compose(getLifecycle())
                    .subscribe(new CompleteResultSubscriber<ApiResponse>(getView()) {
                        @Override
                        public void onStart() {
                            BindMobilePresenterImpl.this.getView().showLoading();
                        }

                        @Override
                        protected void onSuccess(final ApiResponse apiResponse) {
                            // Only success is overridden here. Failure is left to
                            // CompleteResultSubscriber, with the view as its callback.
                            BindMobilePresenterImpl.this.getView().onBindSuccess(mobile);
                        }
                    }.toSubscriber()
                            .bindTo(this));
        }
    }
}
