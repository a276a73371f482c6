/*
 * Parameters pairing a vehicle number with a park code; the vehicle number goes under the key
 * number, and both setters return this for chaining.
 */
package com.dortatec.api.service.park.params;

import com.dortatec.api.service.Params;

public class TakeCarParams extends Params {

    public TakeCarParams vehicle(String vehicleNumber) { // 车牌
        this.put("number", vehicleNumber);
        return this;
    }

    public TakeCarParams park(String parkCode) { // 停车场编码
        this.put("park_code", parkCode);
        return this;
    }

}
