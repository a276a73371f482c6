/*
 * Submits a registration with the mobile and SMS code held by the view, plus the encoded password.
 * A flag blocks overlapping submissions. Loading is shown on start, success navigates to the
 * success screen, and completion clears the flag.
 */
package com.dortatec.app.account.register;

import com.githang.android.snippet.util.Strings;
import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.ApiResponse;
import com.dortatec.api.service.user.UserApi;
import com.dortatec.api.service.user.params.RegisterParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;

@SuppressWarnings("ConstantConditions")
interface RegisterPresenter extends BasePresenter<RegisterView> {

    void register(String password);

    class RegisterPresenterImpl extends BasePresenter.Impl<RegisterView> implements RegisterPresenter {
        private static final UserApi userService = ServiceFactory.create(UserApi.class);
        /**
         * True from the moment a request is built until onCompleted runs; while true, register
         * calls do nothing.
         */
        private boolean submitting = false;

        protected RegisterPresenterImpl(RegisterView view) {
            super(view);
        }

        @Override
        public void register(String password) {
            // Two quick taps send one request: the first sets the flag, the second finds it set
            // and returns.
            if (!submitting) {
                submitting = true;

                final RegisterParams params = new RegisterParams()
                        .mobile(getView().getMobile())
                        .smsCode(getView().getSmsCode())
                        .password(Strings.encodePassword("", password));

                userService.register(params)
                        .compose(getLifecycle())
                        .subscribe(new CompleteResultSubscriber<ApiResponse>(getView()) {

                            // Unlike the nickname presenter, this onStart does not call super.
                            @Override
                            public void onStart() {
                                getView().showLoading();
                            }

                            @Override
                            protected void onSuccess(ApiResponse response) {
                                getView().navigateToSuccess();
                            }

                            @Override
                            public void onCompleted() {
                                // super runs first so the base subscriber's completion work
                                // reaches the view, then the flag is cleared so a later attempt
                                // can submit.
                                super.onCompleted();
                                submitting = false;
                            }
                        }.toSubscriber().bindTo(this));
            }
        }
    }
}
