package com.dortatec.api.service.wallet.objects;

import com.squareup.moshi.Json;

/**
 * 余额预警
 */
public class BalanceLimit {

    /**
     * 余额限制
     */
    @Json(name = "limit")
    public int limit;
}
