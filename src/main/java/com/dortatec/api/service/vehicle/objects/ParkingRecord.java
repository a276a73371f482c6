package com.dortatec.api.service.vehicle.objects;

import com.dortatec.api.service.park.objects.ParkStaticInfo;
import com.squareup.moshi.Json;

/**
 * 车辆停车记录
 */
public class ParkingRecord {

    /**
     * 停车记录ID
     */
    @Json(name = "id")
    public String id;

    /**
     * 停车场信息
     */
    @Json(name = "park")
    public ParkStaticInfo park;

    /**
     * 停车费用
     */
    @Json(name = "charge")
    public int charge;

    /**
     * 停车时间
     */
    @Json(name = "time")
    public String time;

    /**
     * true --- 停车中
     * false --- 已经离开
     */
    @Json(name = "io_state")
    public boolean ioState;
}
