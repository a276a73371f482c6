/*
 * Abstract base screen for verifying a mobile number by SMS. A validated tap on the send button
 * leads to an SMS-code request; the listener and callback objects each hold this fragment and
 * report back through its methods. A 60-second countdown timer is also kept here. The next button
 * submits the mobile number and the entered code together. Subclasses react through
 * onSendStateChanged and onVerifySuccess, and can check the number through checkMobile.
 */
package com.dortatec.app.account;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.github.yoojia.fast.view.InjectView;
import com.github.yoojia.fast.view.ViewInjector;
import com.github.yoojia.fireeye.FormValidator;
import com.github.yoojia.fireeye.StaticPattern;
import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiRequest;
import com.dortatec.api.ApiUrls;
import com.dortatec.app.R;
import com.dortatec.app.support.ButtonEnabler;
import com.dortatec.app.support.ValidationErrorHandler;
import com.dortatec.widget.LoadingFragment;
import com.dortatec.widget.LoadingDialog;

public abstract class MobileVerifyFragment extends LoadingFragment {

    /**
     * 60,000 ms. The field is declared above countDownTimer, so it is already set when the timer
     * is built; with a 1,000 ms interval the timer ticks about once a second.
     */
    private final int countdownLength = 60 * 1000;

    @InjectView(R.id.next)
    private Button mNext;

    @InjectView(R.id.mobile)
    EditText mMobile;

    @InjectView(R.id.code)
    EditText mCode;

    @InjectView(R.id.send)
    Button mSendSMSCode;

    LoadingDialog loadingDialog;

    protected abstract void onVerifySuccess(String mobile, String smsCode);

    /**
     * Built with this fragment, so the timer can reach the fragment's views while it runs.
     */
    final CountDownTimer countDownTimer = new SmsCountDownTimer(this, this.countdownLength, 1000);

    private final ApiCallback sendCodeCallback = new SendCodeCallback(this);

    protected void requestSmsCode() {
        final ApiRequest request = new ApiRequest(ApiUrls.SEND_SMS_CODE);
        // The mobile text is read when the request is made, not when the button was tapped.
        request.put("mobile", FormValidator.getText(mMobile));
        request.send(sendCodeCallback);
    }

    protected abstract void onSendStateChanged(boolean sending);

    private final ApiCallback checkMobileCallback = new CheckMobileCallback(this);

    protected void checkMobile() {
        final ApiRequest request = new ApiRequest(ApiUrls.CHECK_MOBILE);
        request.put("mobile", FormValidator.getText(mMobile));
        request.send(checkMobileCallback);
    }

    private final ApiCallback submitCodeCallback = new SubmitCodeCallback(this);

    final void submitVerify() {
        ApiRequest request = new ApiRequest(ApiUrls.VERIFY_SMS_CODE);
        request.put("mobile", FormValidator.getText(mMobile));
        // The code is submitted together with the mobile number it was sent to.
        request.put("sms_code", FormValidator.getText(mCode));
        request.send(submitCodeCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the layout root's XML layout parameters are not
        // applied.
        return inflater.inflate(R.layout.fragment_verify_mobile, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage(R.string.tip_loading_hard_delay);

        // Must run before the validator and listeners below use the injected views; until then
        // those fields are null.
        ViewInjector.inject(this, view);

        FormValidator validator =
                new FormValidator(getActivity(),
                        new ValidationErrorHandler(getActivity()));
        // The mobile field is checked against two rules in order: required, then mobile format.
        // Each rule has its own message.
        validator.add(mMobile,
                StaticPattern.Required.setMessage(R.string.valid_mobile_required),
                StaticPattern.Mobile.setMessage(R.string.valid_mobile_invalid));

        // The send listener receives the validator, so a send happens only after the mobile field
        // passes.
        mSendSMSCode.setOnClickListener(new SendClickListener(this, validator));

        new ButtonEnabler(mNext)
                .addInput(mCode);
        mNext.setOnClickListener(new NextClickListener(this));

        // The code input starts disabled and focus starts on the mobile field.
        mCode.setEnabled(false);
        mMobile.requestFocus();
    }

    /**
     * Changes only the send button and the mobile input; the code input and the next button are
     * left as they are.
     */
    final void setInputsEnabled(boolean enabled) {
        mSendSMSCode.setEnabled(enabled);
        mMobile.setEnabled(enabled);
    }
}
