package com.dortatec.api.service.wallet.objects;

import com.squareup.moshi.Json;

/**
 * 余额信息
 */
public class BalanceInfo {

    /**
     * 账户余额
     */
    @Json(name = "balance")
    public int balance;

    /**
     * ibean 数量
     */
    @Json(name = "ibean")
    public int ibean;

    /**
     * 优惠券
     */
    @Json(name = "coupon")
    public int coupon;
}
