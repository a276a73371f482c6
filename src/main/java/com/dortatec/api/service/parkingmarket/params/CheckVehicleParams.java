/*
 * Vehicle-check request built on NumberParams, which receives the plate number; park, card and use
 * type are added by chained setters.
 */
package com.dortatec.api.service.parkingmarket.params;

import com.dortatec.api.service.params.NumberParams;

public class CheckVehicleParams extends NumberParams {

    public CheckVehicleParams(String number) {
        super(number);
    }

    public CheckVehicleParams park(String val) {
        put("park_code", val);
        return this;
    }

    public CheckVehicleParams cardId(String val) {
        put("card_id", val);
        return this;
    }

    /**
     * useForApply sends use_type 0 and useForBuy sends 1, so the two set the same key.
     */
    public CheckVehicleParams useForApply() {
        put("use_type", 0);
        return this;
    }

    public CheckVehicleParams useForBuy() {
        put("use_type", 1);
        return this;
    }


}
