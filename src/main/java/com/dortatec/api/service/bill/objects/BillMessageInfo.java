/*
 * Extends RechargeOrder with three JSON-mapped fields; unlike the other bill objects, these fields
 * are mutable.
 */
package com.dortatec.api.service.bill.objects;

import com.dortatec.api.service.wallet.objects.RechargeOrder;
import com.squareup.moshi.Json;

public class BillMessageInfo extends RechargeOrder {
    @Json(name = "share_coupon")
    public boolean shareCoupon;
    @Json(name = "park_code")
    public String parkCode;
    @Json(name = "message")
    public String message;
}
