/*
 * Runs an Alipay payment off the main thread and reports the outcome on the main thread. The order
 * string goes to the SDK's blocking payV2 call on the io scheduler. The returned map is read on
 * the main thread, and its resultStatus selects exactly one PaymentCallback method, each call
 * tagged with the Alipay pay type.
 */
package com.dortatec.app.support;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.dortatec.api.service.wallet.params.PayType;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 支付宝支付：在后台线程调起支付，按 resultStatus 回调结果.
 */
public final class AlipayHelper {

    private AlipayHelper() {
    }

    public static void pay(final Activity activity, final PaymentCallback callback, final String orderInfo) {
        Observable.just(orderInfo)
                .map(new Func1<String, Map<String, String>>() {
                    @Override
                    public Map<String, String> call(String info) {
                        // payV2 blocks until the payment UI returns, so it runs inside map on the
                        // io scheduler instead of on the caller's thread.
                        return new PayTask(activity).payV2(info, true);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Map<String, String>>() {
                    @Override
                    public void call(Map<String, String> result) {
                        // Status "9000" calls onSuccess with the memo and result string, "8000"
                        // calls onConfirming, and "6001" calls onCancel. Any other value,
                        // including a missing one, calls onFailure.
                        final String status = result.get("resultStatus");
                        final String memo = result.get("memo");
                        if ("9000".equals(status)) {
                            callback.onSuccess(PayType.ALIPAY_PAY, memo, result.get("result"));
                        } else if ("8000".equals(status)) {
                            callback.onConfirming(PayType.ALIPAY_PAY, memo);
                        } else if ("6001".equals(status)) {
                            callback.onCancel(PayType.ALIPAY_PAY, memo);
                        } else {
                            callback.onFailure(PayType.ALIPAY_PAY, memo);
                        }
                    }
                });
    }
}
