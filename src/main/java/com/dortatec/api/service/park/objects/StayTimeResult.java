/*
 * The result body of the stayTime call, holding one time integer parsed from JSON.
 */
package com.dortatec.api.service.park.objects;

import com.squareup.moshi.Json;

public class StayTimeResult {

    /**
     * 停车时长
     */
    @Json(name = "time")
    public int time;
}
