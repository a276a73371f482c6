/*
 * Sends the bind request with the card and mobile fields. This happens only when validator.a()
 * returns true.
 */
package com.dortatec.app.account.creditcard;

import android.view.View;

import com.dortatec.api.ApiRequest;
import com.dortatec.api.ApiUrls;

/**
 * 卡号和预留手机号校验通过后提交绑定.
 */
class CommitClickListener implements View.OnClickListener {

    private final CreditCardBindActivity activity;
    private final com.github.yoojia.fireeye.a_2 validator;

    CommitClickListener(CreditCardBindActivity activity, com.github.yoojia.fireeye.a_2 validator) {
        this.activity = activity;
        this.validator = validator;
    }

    @Override
    public void onClick(View v) {
        if (validator.a()) {
            // The button is disabled before sending, so further taps cannot send a second request
            // until something enables it again.
            activity.mCommitButton.setEnabled(false);
            new ApiRequest(ApiUrls.BIND_CREDIT_CARD)
                    .put("card", com.github.yoojia.fireeye.a_2.a(activity.mCreditCard))
                    .put("mobile", com.github.yoojia.fireeye.a_2.a(activity.mMobile))
                    .send(activity.submitListener);
        }
    }
}
