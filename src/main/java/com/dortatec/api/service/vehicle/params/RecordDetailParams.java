/*
 * Request body for getRecordDetail: a record id plus an optional plate under number and park code
 * under park_code, each added by a chaining setter.
 */
package com.dortatec.api.service.vehicle.params;

import com.dortatec.api.service.params.IdParams;

public class RecordDetailParams extends IdParams {

    public RecordDetailParams(String id) {
        super(id);
    }

    public RecordDetailParams vehicle(String vehicle) {
        put("number", vehicle);
        return this;
    }

    public RecordDetailParams park(String park) {
        put("park_code", park);
        return this;
    }
}
