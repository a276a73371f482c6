/*
 * Handles the SMS send reply. On success it starts the resend countdown and enables the code
 * field, but leaves the other inputs disabled until SmsCountDownTimer.onFinish re-enables them; on
 * failure it re-enables the inputs at once and shows the server message.
 */
package com.dortatec.app.account;

import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiResponse;
import com.dortatec.app.R;
import com.dortatec.app.support.MessageProxy;

/**
 * 验证码已发送：开始倒计时，可以输入验证码.
 */
class CheckMobileCallback implements ApiCallback {

    private final MobileVerifyFragment fragment;

    CheckMobileCallback(MobileVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        fragment.loadingDialog.dismiss();
        MessageProxy.showSuccess(fragment.getActivity(), R.string.msg_send_sms_code_success);
        fragment.countDownTimer.start();
        fragment.mCode.setEnabled(true);
        fragment.mCode.requestFocus();
    }

    @Override
    public void onFailure(ApiResponse response) {
        fragment.loadingDialog.dismiss();
        fragment.setInputsEnabled(true);
        MessageProxy.showError(fragment.getActivity(), response.getMessage());
    }
}
