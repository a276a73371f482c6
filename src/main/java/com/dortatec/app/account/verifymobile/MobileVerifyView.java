/*
 * Defines the form contract for entering a mobile number and an SMS code, and ViewImpl wires it to
 * Android widgets. bindViews looks up the widgets, builds the validator and installs the
 * listeners; the other ViewImpl methods read those fields, so bindViews must be called first. A
 * presenter moves the send state through onSendingSms, then onSmsCodeSent or onSmsFailed.
 * Subclasses supply the click actions and may override the ids of the mobile input and the next
 * button.
 */
package com.dortatec.app.account.verifymobile;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.a.a.b.b;
import com.a.a.b.n;
import com.a.a.b.p;
import com.dortatec.app.R;
import com.dortatec.app.account.login.VerifyCodeButton;
import com.dortatec.app.support.LifecycleCallback;
import com.dortatec.app.support.SimpleTextWatcher;
import com.dortatec.app.support.ValidationErrorHandler;

/**
 * 视图展现
 */
public interface MobileVerifyView extends LifecycleCallback {

    /**
     * 获取手机号
     */
    String getMobile();

    /**
     * 设置手机号
     *
     * @param mobile 手机号
     */
    void setMobile(String mobile);

    /**
     * 获取验证码
     */
    String getVerifyCode();

    /**
     * 短信发送失败
     */
    void onSmsFailed();

    /**
     * 短信正在发送中
     */
    void onSendingSms();

    void setLoading(boolean loading);

    void setSubmitEnabled(boolean enable);

    void onSmsCodeSent();

    void bindViews(View view);

    /**
     * Abstract so that subclasses decide what the send and next clicks do.
     */
    abstract class ViewImpl implements MobileVerifyView {

        private VerifyCodeButton sendCodeButton;
        private EditText mobileInput;
        private EditText codeInput;
        private Button nextButton;
        private Resources resources;
        private b validator;

        @Override
        public void bindViews(View view) {
            // Resources must be stored first because createValidator reads its message strings
            // through getString.
            resources = view.getResources();
            sendCodeButton = (VerifyCodeButton) view.findViewById(R.id.send_verify_code);
            mobileInput = (EditText) view.findViewById(getMobileInputId());
            codeInput = (EditText) view.findViewById(R.id.verify_code);
            // The ids come from overridable hooks, so a subclass layout can use its own mobile
            // field or next button.
            nextButton = (Button) view.findViewById(getNextButtonId());
            sendCodeButton.bindInput(mobileInput);
            // Built only after mobileInput is found, since createValidator registers that field.
            validator = createValidator(view.getContext());

            sendCodeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The send action runs only when validator.a() returns true.
                    if (validator.a()) {
                        onSendCodeClicked();
                    }
                }
            });

            SimpleTextWatcher watcher = new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Next is enabled when the mobile text is non-empty and the code has at least
                    // 4 characters: a non-empty number with code 123 stays disabled, and typing a
                    // fourth digit enables it.
                    if (!TextUtils.isEmpty(getMobile())
                            && codeInput.getText().length() >= 4) {
                        nextButton.setEnabled(true);
                    } else {
                        nextButton.setEnabled(false);
                    }
                }
            };
            // One watcher listens to both fields, so a change in either one re-evaluates the rule.
            mobileInput.addTextChangedListener(watcher);
            codeInput.addTextChangedListener(watcher);

            // Starts disabled because both fields begin empty and the watcher only runs on a
            // change.
            nextButton.setEnabled(false);
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (validator.a()) {
                        onNextClicked();
                    }
                }
            });
            mobileInput.requestFocus();
            // The code field stays disabled until onSmsCodeSent enables it, so the number is
            // entered first.
            codeInput.setEnabled(false);
        }

        protected int getMobileInputId() {
            return R.id.mobile;
        }

        protected int getNextButtonId() {
            return R.id.next;
        }

        protected String getString(int resId) {
            return resources.getString(resId);
        }

        protected abstract void onSendCodeClicked();

        protected abstract void onNextClicked();

        public EditText getMobileInput() {
            return mobileInput;
        }

        @Override
        public String getMobile() {
            return mobileInput.getText().toString();
        }

        @Override
        public void setMobile(String mobile) {
            mobileInput.setText(mobile);
        }

        @Override
        public String getVerifyCode() {
            return codeInput.getText().toString();
        }

        @Override
        public void setSubmitEnabled(boolean enable) {
            nextButton.setEnabled(enable);
        }

        /**
         * Attaches a ValidationErrorHandler for the context, then pairs the mobile input with two
         * entries carrying the required and invalid-mobile messages; subclasses may override this
         * to change the checks.
         */
        protected b createValidator(Context context) {
            b v = new b();

            v.a(new ValidationErrorHandler(context));

            v.a(this.mobileInput, new n[]{
                    p.a().a(getString(R.string.valid_mobile_required)),
                    p.i().a(getString(R.string.valid_mobile_invalid))});

            return v;
        }

        @Override
        public void onSmsCodeSent() {
            // 发送完成状态
            sendCodeButton.setState(3);
            // The code field is enabled and focused only after a successful send, so the code
            // can't be typed before one is sent.
            codeInput.setEnabled(true);
            codeInput.requestFocus();
        }

        @Override
        public void onSmsFailed() {
            // 发送失败，恢复按钮
            sendCodeButton.setState(4);
        }

        @Override
        public void onSendingSms() {
            // Locking the mobile field keeps the number that was sent the same as the one later
            // checked.
            mobileInput.setEnabled(false);
            // 发送中状态
            sendCodeButton.setState(2);
        }
    }
}
