/*
 * Fluent parameters carrying an integer id and a user GPS string, each setter putting its value
 * and returning this.
 */
package com.dortatec.api.service.park.params;

import com.dortatec.api.service.Params;

public class ParkDetailParams extends Params {

    public ParkDetailParams id(int id) {
        this.put("id", id);
        return this;
    }

    public ParkDetailParams userGPS(String gps) {
        this.put("user_gps", gps);
        return this;
    }
}
