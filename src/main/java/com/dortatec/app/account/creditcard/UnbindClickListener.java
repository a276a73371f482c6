/*
 * Sends the unbind request for a card number fixed at construction. This happens only when
 * activity.fieldValidator.a() returns true.
 */
package com.dortatec.app.account.creditcard;

import android.view.View;

import com.dortatec.api.ApiRequest;
import com.dortatec.api.ApiUrls;

/**
 * 手机号和密码校验通过后解绑这张卡.
 */
class UnbindClickListener implements View.OnClickListener {

    private final CreditCardUnbindActivity activity;
    private final String card;

    UnbindClickListener(CreditCardUnbindActivity activity, String card) {
        this.activity = activity;
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        if (activity.fieldValidator.a()) {
            // Disabling the button stops repeated requests. UnbindResponseListener enables it
            // again on failure.
            activity.mCommitButton.setEnabled(false);
            new ApiRequest(ApiUrls.UNBIND_CREDIT_CARD)
                    .put("number", card)
                    .put("mobile", com.github.yoojia.fireeye.a_2.a(activity.mMobile))
                    .put("password", com.github.yoojia.fast.b.c.a(com.github.yoojia.fireeye.a_2.a(activity.mPassword), "MD5"))
                    .send(activity.responseListener);
        }
    }
}
