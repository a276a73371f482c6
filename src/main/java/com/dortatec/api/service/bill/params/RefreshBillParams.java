/*
 * Collects bill, vehicle, park and coupon values for refreshing a bill, each setter writing one
 * key and returning this for chaining.
 */
package com.dortatec.api.service.bill.params;

import com.dortatec.api.service.Params;

/**
 * 刷新订单
 *
 */
public class RefreshBillParams extends Params {

    public RefreshBillParams billId(String billId) {
        put("bill_id", billId);
        return this;
    }

    /**
     * The vehicle is stored under the key number.
     */
    public RefreshBillParams vehicle(String vehicle) {
        put("number", vehicle);
        return this;
    }

    public RefreshBillParams parkCode(String parkCode) {
        put("park_code", parkCode);
        return this;
    }

    public RefreshBillParams coupon(String coupon) {
        put("coupon", coupon);
        return this;
    }

}
