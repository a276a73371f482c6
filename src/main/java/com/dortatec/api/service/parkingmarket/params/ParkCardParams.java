/*
 * Request params with one chained setter that places the park code under park_code.
 */
package com.dortatec.api.service.parkingmarket.params;

import com.dortatec.api.service.Params;

public class ParkCardParams extends Params {

    public ParkCardParams parkCode(String val) {
        put("park_code", val);
        return this;
    }

}
