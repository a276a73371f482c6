/*
 * Moshi-mapped price quote, with its expiry dates kept as strings and its total and real prices as
 * integers.
 */
package com.dortatec.api.service.parkingmarket.objects;

import com.squareup.moshi.Json;

public class PriceInfo {

    @Json(name = "expire_date")
    public String expireDate;

    @Json(name = "last_expired")
    public String lastExpired;

    @Json(name = "total_price")
    public int totalPrice;

    @Json(name = "real_price")
    public int realPrice;

}
