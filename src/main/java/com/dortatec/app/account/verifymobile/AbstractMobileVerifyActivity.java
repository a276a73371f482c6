/*
 * Hosts the mobile-number and SMS-code form on an activity. A MobileVerifyView.ViewImpl binds the
 * subclass layout's widgets and forwards clicks, and a MobileVerifyPresenter.Impl built on that
 * view sends the code and reports back to it. Pressing send marks the view as sending and requests
 * an SMS for the entered number. Pressing next, once the validator passes, goes to the subclass's
 * onNextClicked.
 */
package com.dortatec.app.account.verifymobile;

import android.os.Bundle;

import com.dortatec.app.R;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.widget.BaseActivity;

/**
 * 带验证码的手机验证抽象类。
 */
public abstract class AbstractMobileVerifyActivity extends BaseActivity {

    private final MobileVerifyView verifyView = new MobileVerifyView.ViewImpl() {
        // The next button's id comes from the subclass's ensureLoadingDialog, whose documented
        // result is that button's view id.
        @Override
        protected int getNextButtonId() {
            return ensureLoadingDialog();
        }

        @Override
        protected void onSendCodeClicked() {
            // Marks the view as sending, which locks the mobile input, before the request starts,
            // so the number can't change while the code is in flight.
            onSendingSms();
            presenter.sendSmsCode(verifyView.getMobile());
        }

        @Override
        protected void onNextClicked() {
            AbstractMobileVerifyActivity.this.onNextClicked();
        }

        @Override
        public void onSmsCodeSent() {
            super.onSmsCodeSent();
            MessageProxy.showSuccess(AbstractMobileVerifyActivity.this, R.string.msg_send_sms_code_success);
        }

        @Override
        public void setLoading(boolean loading) {
        }
    };
    /**
     * Declared after verifyView so the view exists when it is passed in; the view's click handlers
     * only read presenter at click time, after construction.
     */
    private final MobileVerifyPresenter presenter = new MobileVerifyPresenter.Impl(verifyView);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first so bindViews can find the widgets in the decor view; every
        // getter and setter here needs bindViews to have run.
        setContentView(getLayoutId());
        verifyView.bindViews(getWindow().getDecorView());
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    public String getMobile() {
        return verifyView.getMobile();
    }

    protected void setMobile(String mobile) {
        verifyView.setMobile(mobile);
    }

    protected String getVerifyCode() {
        return verifyView.getVerifyCode();
    }

    public void enabledCommitButton(boolean enable) {
        verifyView.setSubmitEnabled(enable);
    }

    protected abstract int getLayoutId();

    /**
     * @return 下一步按钮的视图ID
     */
    protected abstract int ensureLoadingDialog();

    protected abstract void onNextClicked();
}
