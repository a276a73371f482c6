/*
 * Moshi-mapped answer to a vehicle check: whether the vehicle may be used, and the reason when it
 * may not.
 */
package com.dortatec.api.service.parkingmarket.objects;

import com.squareup.moshi.Json;

public class VehicleCheckResult {

    /**
     * 是否允许使用
     */
    @Json(name = "allow")
    public boolean allowed;
    /**
     * 不允许的原因
     */
    @Json(name = "reason")
    public String reason;

}
