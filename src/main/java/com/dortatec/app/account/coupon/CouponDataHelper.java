/*
 * Coupon page callback: each available coupon not already in the shared Coupon ListCache is added
 * to it, then the fragment gets the whole page and is told loading ended.
 */
package com.dortatec.app.account.coupon;

import com.dortatec.app.cache.list.ListCache;

import java.util.List;

/**
 * 优惠券交给列表；可用的优惠券记入缓存，供选择优惠券使用.
 */
class CouponDataHelper extends DataHelper {

    private final AbstractCouponFragmentList fragment;

    CouponDataHelper(AbstractCouponFragmentList fragment, boolean reportFailure) {
        super(reportFailure);
        this.fragment = fragment;
    }

    @Override
    protected void onCoupons(List<Coupon> coupons) {
        // The cached list is changed in place. Because contains is checked first, a coupon already
        // cached is never added twice. For example, if 2 of 3 coupons are available and one of
        // them is already cached, only 1 is added.
        final List<Coupon> cached = ListCache.get(Coupon.class);
        for (Coupon coupon : coupons) {
            if (coupon.isAvailable() && !cached.contains(coupon)) {
                cached.add(coupon);
            }
        }
        // Unavailable coupons are still passed on, so the fragment receives every record of the
        // page. The cache is updated before the fragment hears of it.
        fragment.onDataLoaded(coupons);
        fragment.onComplete();
    }

    @Override
    protected void onFailed() {
        // onComplete runs after both success and failure, so the fragment ends its loading state
        // either way.
        fragment.onLoadFailed();
        fragment.onComplete();
    }
}
