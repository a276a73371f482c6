/*
 * Screen titled as the user's coupons that hosts a single CouponListFragment, added in onCreate.
 */
package com.dortatec.app.wallet.coupon.list;

import android.os.Bundle;

import com.dortatec.app.R;
import com.dortatec.widget.template.FragmentSupportActivity;

/**
 * My coupons.
 */
public class CouponListActivity extends FragmentSupportActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_my_coupons);
        addFragment(new CouponListFragment());
    }
}
