/*
 * Result of the lock call: the unlock code taken from the JSON key unlock_code.
 */
package com.dortatec.api.service.vehicle.objects;

import com.squareup.moshi.Json;

public class UnlockInfo {

    @Json(name = "unlock_code")
    public String unlockCode;
}
