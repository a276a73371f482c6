package com.dortatec.api.service.vehicle.objects;

import com.squareup.moshi.e;

/**
 * The reply body of lockVehicle, holding the code needed to unlock.
 */
public class UnlockInfo {

    @e(a = "unlock_code")
    public String unlockCode;
}
