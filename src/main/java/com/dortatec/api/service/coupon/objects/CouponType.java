package com.dortatec.api.service.coupon.objects;

/**
 * [优惠券类型]
 * <list>
 * <li>按时长</li>
 * <li>按金额</li>
 *  <li>按次数</li>
 * </list>
 *
 */
public enum CouponType{
    /**
     * Order matters: Coupon parcels store these ordinals, so add new constants last.
     */
    TIME,MONEY,TIMES
}
