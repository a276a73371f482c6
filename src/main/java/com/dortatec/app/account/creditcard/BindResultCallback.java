/*
 * Result handler for the UnionPay verification started during binding. Only onSuccess closes the
 * bind activity with RESULT_OK. The confirming, failure and cancel cases show a message and leave
 * it open.
 */
package com.dortatec.app.account.creditcard;

import android.app.Activity;

import com.dortatec.api.service.wallet.params.PayType;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.app.support.PaymentCallback;

/**
 * 银联验证的结果：成功时绑定完成.
 */
class BindResultCallback implements PaymentCallback {

    private final CreditCardBindActivity activity;

    BindResultCallback(CreditCardBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PayType channel, String extra, String sign) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onConfirming(PayType channel, String extra) {
        // While the result is still pending, the extra text is shown as a plain message rather
        // than as an error.
        MessageProxy.showMessage(activity, extra);
    }

    @Override
    public void onFailure(PayType channel, String message) {
        MessageProxy.showError(activity, message);
    }

    @Override
    public void onCancel(PayType channel, String message) {
        // A cancel is reported as a normal message, not as an error.
        MessageProxy.showMessage(activity, message);
    }
}
