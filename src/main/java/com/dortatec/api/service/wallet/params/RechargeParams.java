/*
 * Params builder for a top-up: channel holds the PayType code, e.g. ALIPAY_PAY gives 2, and amount
 * the integer sum.
 */
package com.dortatec.api.service.wallet.params;

import com.dortatec.api.service.Params;

public class RechargeParams extends Params {

    public RechargeParams payType(PayType type) {
        put("channel", type.value);
        return this;
    }

    public RechargeParams recharge(int amount) {
        put("amount", amount);
        return this;
    }
}
