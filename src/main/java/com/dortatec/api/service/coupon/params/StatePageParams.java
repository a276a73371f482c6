/*
 * Page parameters filtered by a coupon state set at construction.
 */
package com.dortatec.api.service.coupon.params;

import com.dortatec.api.service.coupon.objects.CouponState;
import com.dortatec.api.service.params.PageParams;

/**
 * 分页数据
 *
 */
public class StatePageParams extends PageParams<StatePageParams> {

    public StatePageParams(CouponState state) {
        // Sent as its ordinal: EXPIRED 0, UNUSED 1, USED 2.
        put("state", state.ordinal());
    }
}
