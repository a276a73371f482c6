/*
 * Extends IdParams, seeded through its id constructor, and adds a park code under park_code; the
 * setter returns this so calls chain.
 */
package com.dortatec.api.service.park.params;

import com.dortatec.api.service.params.IdParams;

public class ParkCodeParams extends IdParams {

    public ParkCodeParams(String id) {
        super(id);
    }

    public ParkCodeParams parkCode(String parkCode) { // 停车场编码
        this.put("park_code", parkCode);
        return this;
    }

}
