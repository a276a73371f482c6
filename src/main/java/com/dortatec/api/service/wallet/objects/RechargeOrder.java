package com.dortatec.api.service.wallet.objects;

import com.dortatec.api.service.wallet.params.PayType;
import com.squareup.moshi.Json;

/**
 * 充值订单
 */
public class RechargeOrder {

    /**
     * 支付渠道
     */
    @Json(name = "channel")
    public PayType channel;

    /**
     * 交易流水号
     */
    @Json(name = "tn")
    public String tn;
}
