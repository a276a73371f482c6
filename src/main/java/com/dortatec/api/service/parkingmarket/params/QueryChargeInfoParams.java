/*
 * Chained setters for a charge query: card id, count, plate number and start time, each put under
 * its own key.
 */
package com.dortatec.api.service.parkingmarket.params;

import com.dortatec.api.service.Params;

public class QueryChargeInfoParams extends Params {

    public QueryChargeInfoParams cardId(String val) {
        put("card_id", val);
        return this;
    }

    /**
     * Unlike in PayCardParams, the key here is plain count, not card_count.
     */
    public QueryChargeInfoParams count(int val) {
        put("count", val);
        return this;
    }

    public QueryChargeInfoParams vehicle(String val) {
        put("number", val);
        return this;
    }

    public QueryChargeInfoParams startTime(long val) {
        put("start_time", val);
        return this;
    }
}
