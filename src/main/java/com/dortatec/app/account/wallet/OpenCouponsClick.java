/*
 * Opens CouponListActivity from the account coupon package when the wallet screen's view is
 * clicked, through the activity's startActivity(Class) call.
 */
package com.dortatec.app.account.wallet;

import android.view.View;

import com.dortatec.app.account.coupon.CouponListActivity;

/**
 * 优惠券.
 */
class OpenCouponsClick implements View.OnClickListener {

    private final WalletMainActivity activity;

    OpenCouponsClick(WalletMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(CouponListActivity.class);
    }
}
