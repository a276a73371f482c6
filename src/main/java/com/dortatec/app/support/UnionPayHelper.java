/*
 * Launches the UnionPay payment plugin with a transaction number and maps the pay_result extra it
 * returns to PaymentCallback calls on the union pay channel.
 */
package com.dortatec.app.support;

import android.app.Activity;
import android.content.Intent;

import com.dortatec.api.service.wallet.params.PayType;
import com.unionpay.UPPayAssistEx;

/**
 * 银联支付：调起支付控件，结果在 onActivityResult 的 pay_result 中返回.
 */
public final class UnionPayHelper {

    /**
     * "00" 为正式环境.
     */
    private static final String MODE = "00";

    private UnionPayHelper() {
    }

    public static void pay(Activity activity, String tn) {
        UPPayAssistEx.startPay(activity, null, null, tn, MODE);
    }

    /**
     * 没有支付结果的返回（其他界面的结果，或 data 为 null）不回调.
     */
    public static void handleResult(Intent data, Activity activity, PaymentCallback callback) {
        final String result = data == null ? null : data.getStringExtra("pay_result");
        // Calling equalsIgnoreCase on the constant copes with a null result, and case is ignored,
        // so SUCCESS also counts.
        if ("success".equalsIgnoreCase(result)) {
            callback.onSuccess(PayType.UNION_PAY, null, null);
        } else if ("fail".equalsIgnoreCase(result)) {
            callback.onFailure(PayType.UNION_PAY, null);
        } else if ("cancel".equalsIgnoreCase(result)) {
            callback.onCancel(PayType.UNION_PAY, null);
        }
    }
}
