/*
 * Recharge order response that also carries the order number from the JSON "order" key.
 */
package com.dortatec.api.service.parkingmarket.objects;

import com.dortatec.api.service.wallet.objects.RechargeOrder;
import com.squareup.moshi.Json;

public class OrderResult extends RechargeOrder {

    /**
     * 订单号
     */
    @Json(name = "order")
    public String orderNumber;

}
