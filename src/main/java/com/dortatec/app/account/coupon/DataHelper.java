/*
 * Base callback for one page of coupons. It parses the "records" array into Coupon objects for
 * onCoupons, and on failure it can show the server message before calling onFailed.
 */
package com.dortatec.app.account.coupon;

import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiResponse;
import com.dortatec.app.WangApplication;
import com.dortatec.app.support.MessageProxy;

import java.util.List;

/**
 * 优惠券一页的结果：成功时 {@link #onCoupons(List)}，失败时 {@link #onFailed()}.
 */
abstract class DataHelper implements ApiCallback {

    private final boolean reportFailure;

    DataHelper(boolean reportFailure) {
        this.reportFailure = reportFailure;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        // This expects the response data to hold a "records" array. A response without data or
        // without that array is not handled here.
        onCoupons(response.getData().getJSONArray("records").toJavaList(Coupon.class));
    }

    @Override
    public void onFailure(ApiResponse response) {
        if (reportFailure) {
            // The application context is used, so the error can be shown even when no activity is
            // passed in.
            MessageProxy.showError(WangApplication.app(), response.getMessage());
        }
        // onFailed runs whether or not the message was shown.
        onFailed();
    }

    protected abstract void onCoupons(List<Coupon> coupons);

    protected abstract void onFailed();
}
