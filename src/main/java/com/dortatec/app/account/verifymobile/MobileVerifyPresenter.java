/*
 * Runs the two SMS-related user API calls for a MobileVerifyView and reports the results back to
 * it. sendSmsCode calls the resendSmsCode endpoint; success becomes onSmsCodeSent, and both
 * failure paths become onSmsFailed. queryMobile calls the sendSmsCode endpoint and passes the
 * reply's exists flag to setLoading. Each request is composed with getLifecycle(), and its
 * subscriber is bound to this presenter.
 */
package com.dortatec.app.account.verifymobile;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.ApiResponse;
import com.dortatec.api.response.DataResponse;
import com.dortatec.api.service.user.UserApi;
import com.dortatec.api.service.user.objects.MobileExists;
import com.dortatec.api.service.user.params.MobileParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.ResultSubscriber;

/**
 * 远程交互
 */
public interface MobileVerifyPresenter extends BasePresenter<MobileVerifyView> {

    /**
     * 发送验证码短信
     *
     * @param mobile 手机号
     */
    void sendSmsCode(String mobile);

    /**
     * 检查手机号是否已存在
     *
     * @param mobile 手机号
     */
    void queryMobile(String mobile);

    class Impl extends BasePresenter.Impl<MobileVerifyView> implements MobileVerifyPresenter {

        /**
         * Static, so one UserApi instance is shared by every Impl.
         */
        private static final UserApi userService = ServiceFactory.create(UserApi.class);

        public Impl(MobileVerifyView view) {
            super(view);
        }

        @Override
        public void sendSmsCode(String mobile) {
            userService.resendSmsCode(new MobileParams().mobile(mobile)).compose(getLifecycle())
                    .subscribe(new ResultSubscriber<ApiResponse>() {
                        @Override
                        protected void onSuccess(ApiResponse response) {
                            getView().onSmsCodeSent();
                        }

                        @Override
                        protected void onFailure(String errorCode, String errorText) {
                            // The base failure handling runs first, then the view resets its send
                            // button through onSmsFailed.
                            super.onFailure(errorCode, errorText);
                            getView().onSmsFailed();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Transport errors take the same path as API failures, so the view
                            // leaves the sending state either way.
                            super.onError(e);
                            getView().onSmsFailed();
                        }
                    }.toSubscriber()
                            .bindTo(this)
                    );
        }

        @Override
        public void queryMobile(String mobile) {
            userService.sendSmsCode(new MobileParams().mobile(mobile)).compose(getLifecycle())
                    .subscribe(new ResultSubscriber<DataResponse<MobileExists>>() {
                        @Override
                        protected void onSuccess(DataResponse<MobileExists> response) {
                            // Only success is handled here; the boolean exists flag is passed
                            // straight to setLoading, which the fragment turns into
                            // setSubmitEnabled.
                            getView().setLoading(response.data.exists);
                        }
                    }.toSubscriber().bindTo(this));
        }
    }
}
