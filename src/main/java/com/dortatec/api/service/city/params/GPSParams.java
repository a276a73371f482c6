package com.dortatec.api.service.city.params;

import com.dortatec.api.service.Params;

/**
 * 参数
 *
 */
public class GPSParams extends Params {

    /**
     * 用户定位
     *
     * @param userGps 用户GPS
     * @return GPSParams
     */
    public GPSParams userGPS(String userGps) {
        // The position is sent as a single string under user_gps.
        put("user_gps", userGps);
        return this;
    }
}
