/*
 * Receives the outcome of a third-party payment, naming the channel in each call: success,
 * confirmation pending, failure or cancellation.
 */
package com.dortatec.app.support;

import com.dortatec.api.service.wallet.params.PayType;

/**
 * 第三方支付结果回调.
 */
public interface PaymentCallback {

    void onSuccess(PayType channel, String extra, String sign);

    void onConfirming(PayType channel, String extra);

    void onFailure(PayType channel, String message);

    void onCancel(PayType channel, String message);
}
