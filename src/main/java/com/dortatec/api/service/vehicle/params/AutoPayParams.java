/*
 * Request body for setAutoPay: a plate number plus an enabled flag, which the setter adds and
 * returns this for chaining.
 */
package com.dortatec.api.service.vehicle.params;

import com.dortatec.api.service.params.NumberParams;

public class AutoPayParams extends NumberParams {

    public AutoPayParams(String number) {
        super(number);
    }

    /**
     * 是否开启自动支付。
     */
    public AutoPayParams enabled(boolean enabled) {
        put("enabled", enabled);
        return this;
    }
}
