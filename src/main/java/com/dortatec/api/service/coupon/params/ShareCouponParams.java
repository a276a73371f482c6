package com.dortatec.api.service.coupon.params;

import com.dortatec.api.service.Params;

/**
 * 分享
 *
 */
public class ShareCouponParams extends Params {

    /**
     * 车场编号
     *
     * @param parkCode 车场编号
     * @return ShareCouponParams
     */
    public ShareCouponParams park(String parkCode) {
        // CouponService uses this for both sharing a coupon and fetching share info.
        put("park_code", parkCode);
        return this;
    }

    /**
     * 记录编号
     *
     * @param recordId 记录编号
     * @return ShareCouponParams
     */
    public ShareCouponParams record(String recordId) {
        put("record_id", recordId);
        return this;
    }

}
