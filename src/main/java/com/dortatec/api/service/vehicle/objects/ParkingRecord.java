package com.dortatec.api.service.vehicle.objects;

import com.dortatec.api.service.park.objects.ParkStaticInfo;
import com.squareup.moshi.e;

/**
 * 车辆停车记录
 */
public class ParkingRecord {

    /**
     * 停车记录ID
     */
    @e(a = "id")
    public String id;

    /**
     * 停车场信息
     */
    @e(a = "park")
    public ParkStaticInfo park;

    /**
     * 停车费用
     */
    @e(a = "charge")
    public int charge;

    /**
     * 停车时间
     */
    @e(a = "time")
    public String time;

    /**
     * true --- 停车中
     * false --- 已经离开
     */
    @e(a = "io_state")
    public boolean ioState;
}
