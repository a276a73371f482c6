/*
 * Request body for verifyVehicle: the plate number plus an image URL under image_url, added by a
 * setter that returns this.
 */
package com.dortatec.api.service.vehicle.params;

import com.dortatec.api.service.params.NumberParams;

public class VerifyParams extends NumberParams {

    public VerifyParams(String number) {
        super(number);
    }

    public VerifyParams image(String image) {
        put("image_url", image);
        return this;
    }
}
