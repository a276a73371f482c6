/*
 * Sends the password reset request. It builds ResetPasswordParams from the new password and from
 * the mobile and SMS code held by the view, then calls the user API. It reports loading and
 * success back to the view. The request is composed with the presenter's lifecycle, and its
 * subscriber is bound to the presenter.
 */
package com.dortatec.app.account.login.resetpassword;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.ApiResponse;
import com.dortatec.api.service.user.UserApi;
import com.dortatec.api.service.user.params.ResetPasswordParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;

/**
 * 重置密码 P
 *
 */
interface ResetPasswordPresenter extends BasePresenter<ResetPasswordView> {

    void sendPasswordReset(String newPassword);

    class ResetPasswordPresenterImpl extends BasePresenter.Impl<ResetPasswordView> implements ResetPasswordPresenter {

        /**
         * A single UserApi instance is shared by every presenter instance.
         */
        private static final UserApi userApi = ServiceFactory.create(UserApi.class);

        protected ResetPasswordPresenterImpl(final ResetPasswordView view) {
            super(view);
        }

        @Override
        public void sendPasswordReset(final String newPassword) {
            ResetPasswordParams params = new ResetPasswordParams()
                    .newPassword(com.githang.android.snippet.e.a.a("", newPassword));
            // The mobile and SMS code must already be on the view, through onVerifyInput; if they
            // are not, the params carry nulls.
            params.mobile(getView().getMobile())
                    .smsCode(getView().getSmsCode());

            userApi.resetPassword(params).compose(getLifecycle())
                    .subscribe(new CompleteResultSubscriber<ApiResponse>(getView()) {
                        @Override
                        public void onStart() {
                            super.onStart();
                            // Loading is shown from onStart, after the base start handling, so the
                            // indicator appears once the request subscribes.
                            ResetPasswordPresenterImpl.this.getView().showLoading();
                        }

                        @Override
                        protected void onSuccess(final ApiResponse response) {
                            // On success the view saves the mobile, shows a message and closes the
                            // activity, which ends the reset flow.
                            ResetPasswordPresenterImpl.this.getView().onResetSuccess();
                        }
                    }.toSubscriber().bindTo(this));
        }

    }

}
