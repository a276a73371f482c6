/*
 * Parameters pairing a parking record id with a park code, stored under record_id and park_code;
 * both setters return this so they can be chained.
 */
package com.dortatec.api.service.park.params;

import com.dortatec.api.service.Params;

public class StayTimeParams extends Params {

    public StayTimeParams recordId(String recordId) { // 停车记录ID
        this.put("record_id", recordId);
        return this;
    }

    public StayTimeParams park(String parkCode) { // 停车场编码
        this.put("park_code", parkCode);
        return this;
    }
}
