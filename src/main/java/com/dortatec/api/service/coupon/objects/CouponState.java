package com.dortatec.api.service.coupon.objects;

/**
 * [优惠券状态]
 * <list>
 * <li>已过期</li>
 * <li>未使用</li>
 * <li>已使用</li>
 * </list>
 *
 */
public enum CouponState {
    /**
     * Order matters: Coupon parcels and StatePageParams both use these ordinals.
     */
    EXPIRED, UNUSED, USED
}
