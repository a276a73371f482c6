/*
 * Account-login presenter: login reads the mobile and password from the view, builds
 * LoginAccountParams and subscribes to UserApi.loginByAccount. compose(getLifecycle()) and
 * bindTo(this) tie the request to the presenter. The subscriber reports start, success and failure
 * back to the same view.
 */
package com.dortatec.app.account.login.account;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.DataResponse;
import com.dortatec.api.service.user.UserApi;
import com.dortatec.api.service.user.objects.LoginSession;
import com.dortatec.api.service.user.params.LoginAccountParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;

public interface LoginAccountPresenter extends BasePresenter<LoginAccountView> {

    /**
     * 执行登录
     */
    void login();

    class LoginAccountPresenterImpl extends BasePresenter.Impl<LoginAccountView> implements LoginAccountPresenter {
        /**
         * Static, so every presenter instance shares one UserApi.
         */
        private static final UserApi userService = ServiceFactory.create(UserApi.class);

        public LoginAccountPresenterImpl(LoginAccountView view) {
            super(view);
        }

        @Override
        public void login() {
            // Returns before any request is made when the view's validator rejects the input.
            if (!getView().isInputValid()) return;
            final String mobile = getView().getMobile();
            final String password = getView().getPassword();
            // The mobile is sent exactly as read from the view. The password argument is the
            // result of the e.a.a call on it.
            final LoginAccountParams params = new LoginAccountParams()
                    .mobile(mobile)
                    .password(com.githang.android.snippet.e.a.a("", password));
            userService.loginByAccount(params)
                    .compose(getLifecycle())
                    .subscribe(new CompleteResultSubscriber<DataResponse<LoginSession>>(getView()) {
                        // Unlike the WeChat login subscriber, this does not call super.onStart().
                        @Override
                        public void onStart() {
                            // 在onStart()更新进度
                            LoginAccountPresenterImpl.this.getView().showLoginProgress();
                        }

                        @Override
                        protected void onSuccess(final DataResponse<LoginSession> response) {
                            // Only the session string is passed on, and the view stores it.
                            LoginAccountPresenterImpl.this.getView().onLoginSuccess(response.data.session);
                        }

                        @Override
                        protected void onFailure(final String code, final String msg) {
                            // super.onFailure runs first. A code of INEXISTENCE-USERNAME also
                            // opens registration with the typed mobile. The password field is
                            // cleared for every failure code.
                            super.onFailure(code, msg);
                            if ("INEXISTENCE-USERNAME".equals(code)) {
                                LoginAccountPresenterImpl.this.getView().startRegister();
                            }
                            LoginAccountPresenterImpl.this.getView().clearPassword();
                        }
                    }.toSubscriber()
                            .bindTo(this));
        }
    }
}
