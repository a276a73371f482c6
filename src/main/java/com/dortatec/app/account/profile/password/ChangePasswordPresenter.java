/*
 * Encodes the old and new passwords with Strings.encodePassword and sends them to the user API,
 * calling the view's onSuccess on a successful response. The subscriber is a
 * CompleteResultSubscriber built with the view, which is a CompleteCallback. The activity's
 * onComplete is what restores its form.
 */
package com.dortatec.app.account.profile.password;

import com.githang.android.snippet.util.Strings;
import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.ApiResponse;
import com.dortatec.api.service.user.UserApi;
import com.dortatec.api.service.user.params.ChangePasswordParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;

interface ChangePasswordPresenter extends BasePresenter<ChangePasswordView> {

    void changePassword(String oldPassword, String newPassword);

    class ChangePasswordPresenterImpl extends BasePresenter.Impl<ChangePasswordView>
            implements ChangePasswordPresenter {
        /**
         * Static, so one API instance serves every presenter.
         */
        private static final UserApi userService = ServiceFactory.create(UserApi.class);

        protected ChangePasswordPresenterImpl(ChangePasswordView view) {
            super(view);
        }

        @Override
        public void changePassword(String oldPassword, String newPassword) {
            // Both passwords go through the same encoding call before being placed in the
            // parameters.
            ChangePasswordParams params = new ChangePasswordParams()
                    .oldPassword(Strings.encodePassword("", oldPassword))
                    .newPassword(Strings.encodePassword("", newPassword));

            userService.changePassword(params)
                    .compose(getLifecycle())
                    .subscribe(new CompleteResultSubscriber<ApiResponse>(getView()) {

                        @Override
                        protected void onSuccess(ApiResponse response) {
                            // Only the success case is overridden; start, error and completion
                            // handling are left to CompleteResultSubscriber.
                            getView().onSuccess();
                        }
                    }.toSubscriber().bindTo(this));
        }
    }
}
