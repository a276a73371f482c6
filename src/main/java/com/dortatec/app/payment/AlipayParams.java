/*
 * Moshi-mapped Alipay payload parsed from an order's tn; its sign goes to AlipayHelper.pay.
 */
package com.dortatec.app.payment;

import com.squareup.moshi.Json;

public class AlipayParams {
    /**
     * 支付宝支付参数
     */
    @Json(name = "sign")
    public String sign;
}
