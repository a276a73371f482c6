/*
 * The result body of the takeCar call, holding a limit time integer and a location string parsed
 * from JSON into plain mutable fields.
 */
package com.dortatec.api.service.park.objects;

import com.squareup.moshi.Json;

public class TakeCarResult {

    /**
     * 限定时长
     */
    @Json(name = "limit_time")
    public int limitTime;

    @Json(name = "location")
    public String location;

}
