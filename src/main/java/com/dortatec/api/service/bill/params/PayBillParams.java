/*
 * Assembles parameters for paying a bill through chained setters, each writing one key and
 * returning this.
 */
package com.dortatec.api.service.bill.params;

import com.dortatec.api.service.Params;
import com.dortatec.api.service.wallet.params.PayType;

/**
 * 支付订单
 *
 */
public class PayBillParams extends Params {

    public PayBillParams billId(String billId){
        put("bill_id", billId);
        return this;
    }

    /**
     * The plate number goes under the key number, not vehicle.
     */
    public PayBillParams vehicle(String vehicle){
        put("number", vehicle);
        return this;
    }

    /**
     * Only the enum's value field is sent, under channel; a null type throws NullPointerException
     * here.
     */
    public PayBillParams payType(PayType type){
        put("channel", type.value);
        return this;
    }

    public PayBillParams coupon(String coupon){
        put("coupon", coupon);
        return this;
    }

    public PayBillParams park(String parkCode){
        put("park_code", parkCode);
        return this;
    }

    public PayBillParams arm(String armCode){
        put("arm_code", armCode);
        return this;
    }
}
