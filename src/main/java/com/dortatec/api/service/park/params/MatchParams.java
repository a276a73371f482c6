/*
 * Fluent builder for match request parameters: each setter puts one value into the inherited
 * Params and returns this, so calls chain.
 */
package com.dortatec.api.service.park.params;

import com.dortatec.api.service.Params;

public class MatchParams extends Params {

    public MatchParams key(String key) {
        this.put("key", key);
        return this;
    }

    public MatchParams userGPS(String gps) {
        this.put("user_gps", gps);
        return this;
    }
}
