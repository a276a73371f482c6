/*
 * Listens on the no-coupon check box: checking it finishes ChooseCouponActivity with RESULT_OK and
 * no data Intent, while unchecking does nothing.
 */
package com.dortatec.app.account.coupon;

import android.app.Activity;
import android.widget.CompoundButton;

/**
 * 选中“不使用优惠券”：不带优惠券返回.
 */
class CouponCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final ChooseCouponActivity activity;

    CouponCheckListener(ChooseCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
