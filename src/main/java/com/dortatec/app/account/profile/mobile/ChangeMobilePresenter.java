/*
 * Submits a mobile-number change. changeMobile packs the old number, the new number and the SMS
 * code into ChangeMobileParams and calls UserApi. A successful response calls
 * onChangeMobileSuccess on the view, which is also handed to CompleteResultSubscriber. The request
 * is composed with the presenter's lifecycle and bound to the presenter.
 */
package com.dortatec.app.account.profile.mobile;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.ApiResponse;
import com.dortatec.api.service.user.UserApi;
import com.dortatec.api.service.user.params.ChangeMobileParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;

interface ChangeMobilePresenter extends BasePresenter<ChangeMobileView> {

    void changeMobile(String oldMobile, String newMobile, String code);

    class ChangeMobilePresenterImpl extends BasePresenter.Impl<ChangeMobileView> implements ChangeMobilePresenter {

        /**
         * Static, so all presenters of this type share one UserApi instance.
         */
        private static final UserApi userService = ServiceFactory.create(UserApi.class);

        protected ChangeMobilePresenterImpl(ChangeMobileView view) {
            super(view);
        }

        @Override
        public void changeMobile(String oldMobile, String newMobile, String code) {
            ChangeMobileParams changeMobileParams = new ChangeMobileParams()
                    .oldMobile(oldMobile)
                    .newMobile(newMobile)
                    .smsCode(code);
            userService.changeMobile(changeMobileParams)
                    .compose(getLifecycle()).subscribe(new CompleteResultSubscriber<ApiResponse>(getView()) {
                @Override
                protected void onSuccess(ApiResponse apiResponse) {
                    // The outer-class qualifier selects the presenter's getView from inside the
                    // anonymous subscriber.
                    ChangeMobilePresenterImpl.this.getView().onChangeMobileSuccess();
                }
            }.toSubscriber().bindTo(this));
        }
    }
}
