/*
 * Shows the mobile verification form in a fragment, always inflating fragment_verify_mobile.
 * Pressing send calls the presenter's queryMobile, and the flag in its reply reaches the subclass
 * through setLoading and then setSubmitEnabled. Pressing next shows a delayed loading indicator
 * and asks an SmsCodeChecker to check the entered code. On success the callback hands the mobile
 * and code to onCodeVerified, and onComplete hides the loading. onDestroy releases both the
 * presenter and the checker.
 */
package com.dortatec.app.account.verifymobile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortatec.app.R;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.widget.LoadingFragment;

/**
 * 基础验证手机号码Fragment
 */
public abstract class AbstractMobileVerifyFragment extends LoadingFragment {

    private final MobileVerifyView verifyView = new MobileVerifyView.ViewImpl() {

        @Override
        protected void onSendCodeClicked() {
            presenter.queryMobile(verifyView.getMobile());
        }

        @Override
        protected void onNextClicked() {
            submit();
        }

        @Override
        public void onSmsCodeSent() {
            super.onSmsCodeSent();
            MessageProxy.showSuccess(getActivity(), R.string.msg_send_sms_code_success);
        }

        @Override
        public void setLoading(boolean loading) {
            // Forwards the exists flag from queryMobile's reply, so the subclass decides what true
            // or false means for its submit button.
            AbstractMobileVerifyFragment.this.setSubmitEnabled(loading);
        }
    };

    private final MobileVerifyPresenter presenter = new MobileVerifyPresenter.Impl(verifyView);
    private final CheckCodeCallback callback = new CheckCodeCallback() {
        @Override
        public void onCheckSucceeded() {
            AbstractMobileVerifyFragment.this.onCodeVerified(verifyView.getMobile(),
                    verifyView.getVerifyCode());
        }

        @Override
        public void onComplete() {
            hideLoading();
        }
    };
    private final SmsCodeChecker checker = new SmsCodeChecker.Impl(callback);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verify_mobile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        verifyView.bindViews(view);
    }

    /**
     * Marks the view as sending before requesting the SMS, which locks the mobile field for the
     * duration of the request.
     */
    protected void onCheckSucceeded() {
        verifyView.onSendingSms();
        presenter.sendSmsCode(verifyView.getMobile());
    }

    protected abstract void setSubmitEnabled(boolean enable);

    protected void setMobile(String mobile) {
        verifyView.setMobile(mobile);
    }

    private void submit() {
        // Loading is shown before the check starts; the callback's onComplete is what hides it
        // again.
        showDelayedLoading();
        checker.checkSmsCode(verifyView.getMobile(), verifyView.getVerifyCode());
    }

    protected abstract void onCodeVerified(String mobile, String code);

    @Override
    public void onDestroy() {
        presenter.destroy();
        checker.destroy();
        super.onDestroy();
    }
}
