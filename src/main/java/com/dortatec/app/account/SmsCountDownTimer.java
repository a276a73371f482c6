/*
 * Resend countdown that writes the remaining seconds onto the send button each tick and re-enables
 * the inputs when it finishes.
 */
package com.dortatec.app.account;

import android.os.CountDownTimer;

import com.dortatec.app.R;

/**
 * 重发验证码的倒计时，结束后可以再次发送.
 */
class SmsCountDownTimer extends CountDownTimer {

    private final MobileVerifyFragment fragment;

    SmsCountDownTimer(MobileVerifyFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // getActivity is null once the fragment is detached while the timer still runs; the guard
        // avoids calling getString then.
        if (fragment.getActivity() != null) {
            // Remaining time is truncated to whole seconds, e.g. 59999 ms shows 59.
            fragment.mSendSMSCode.setText(fragment.getString(R.string.count_down_timer, (int) (millisUntilFinished / 1000)));
        }
    }

    @Override
    public void onFinish() {
        if (fragment.getActivity() != null) {
            fragment.mSendSMSCode.setText(R.string.recent);
            fragment.setInputsEnabled(true);
        }
    }
}
