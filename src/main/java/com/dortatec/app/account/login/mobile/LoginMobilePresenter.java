/*
 * SMS-code login presenter: login sends the mobile and code to UserApi.loginByMobile, bound to the
 * presenter lifecycle. It shows loading when the subscription starts and hands the returned
 * LoginSession to the view. Failure and completion are left to CompleteResultSubscriber, with the
 * view as its callback.
 */
package com.dortatec.app.account.login.mobile;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.DataResponse;
import com.dortatec.api.service.user.UserApi;
import com.dortatec.api.service.user.objects.LoginSession;
import com.dortatec.api.service.user.params.LoginMobileParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;

interface LoginMobilePresenter extends BasePresenter<LoginMobileView> {
    void login(String mobile, String smsCode);

    static class LoginMobilePresenterImpl extends BasePresenter.Impl<LoginMobileView> implements LoginMobilePresenter {
        private static final UserApi userService = ServiceFactory.create(UserApi.class);

        protected LoginMobilePresenterImpl(LoginMobileView view) {
            super(view);
        }

        @Override
        public void login(final String mobile, final String smsCode) {
            // The mobile sent here is not kept. completeLogin later reads the mobile again from
            // the activity's form.
            userService.loginByMobile(new LoginMobileParams().mobile(mobile).smsCode(smsCode))
                    .compose(getLifecycle())
                    .subscribe(new CompleteResultSubscriber<DataResponse<LoginSession>>(getView()) {
                        @Override
                        public void onStart() {
                            LoginMobilePresenterImpl.this.getView().showLoading();
                        }

                        @Override
                        protected void onSuccess(final DataResponse<LoginSession> response) {
                            LoginMobilePresenterImpl.this.getView().onLoginSuccess(response.data);
                        }
                    }.toSubscriber().bindTo(this));
        }
    }
}
