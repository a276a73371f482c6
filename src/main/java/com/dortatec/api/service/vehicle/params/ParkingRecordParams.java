/*
 * Paged query for listParkingRecords, narrowed by plate and by a start and end time string, each
 * added by a setter that returns this for chaining.
 */
package com.dortatec.api.service.vehicle.params;

import com.dortatec.api.service.params.PageParams;

public class ParkingRecordParams extends PageParams<ParkingRecordParams> {

    /**
     * The plate filter is sent under the key number, the same key the response objects use for the
     * plate.
     */
    public ParkingRecordParams vehicle(String vehicle) {
        put("number", vehicle);
        return this;
    }

    /**
     * 开始时间。
     */
    public ParkingRecordParams startTime(String startTime) {
        put("time_start", startTime);
        return this;
    }

    /**
     * 结束时间。
     */
    public ParkingRecordParams endTime(String endTime) {
        put("time_end", endTime);
        return this;
    }
}
