/*
 * Trades a WeChat authorization code for a login session through UserApi.loginByWeChat. The
 * session and its bound-mobile flag go to LoginMobileNavigator, which acts as this presenter's
 * view.
 */
package com.dortatec.app.account.login.mobile;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.DataResponse;
import com.dortatec.api.service.user.UserApi;
import com.dortatec.api.service.user.objects.WeChatLoginResult;
import com.dortatec.api.service.user.params.LoginWeChatParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

interface WeChatLoginPresenter extends BasePresenter<LoginMobileNavigator> {
    void loginWithCode(final String code);

    static class WeChatLoginPresenterImpl extends BasePresenter.Impl<LoginMobileNavigator> implements WeChatLoginPresenter {

        private static final UserApi userService = ServiceFactory.create(UserApi.class);

        protected WeChatLoginPresenterImpl(LoginMobileNavigator navigator) {
            super(navigator);
        }

        @Override
        public void loginWithCode(final String code) {
            // Unlike the other presenters, this chain has no compose(getLifecycle()). It sets its
            // own threads, with network work on the io scheduler and callbacks on the main thread,
            // and is tied to the presenter only through bindTo(this).
            userService.loginByWeChat(new LoginWeChatParams().code(code))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompleteResultSubscriber<DataResponse<WeChatLoginResult>>(getView()) {
                        @Override
                        public void onStart() {
                            // super.onStart runs before loading is shown.
                            super.onStart();
                            WeChatLoginPresenterImpl.this.getView().showLoading();
                        }

                        @Override
                        protected void onSuccess(final DataResponse<WeChatLoginResult> response) {
                            // isBindMobile decides whether the navigator completes login or opens
                            // BindMobileActivity.
                            WeChatLoginPresenterImpl.this.getView().onLoginResult(response.data.session, response.data.isBindMobile);
                        }
                    }.toSubscriber()
                            .bindTo(this));
        }
    }
}
