/*
 * Paged parameter builder that adds the user's GPS, a city code and a nested search object. The
 * nested SearchParams is itself a Params, built with a center GPS and a radius, and is stored
 * whole under the search key.
 */
package com.dortatec.api.service.park.params;

import com.dortatec.api.service.Params;
import com.dortatec.api.service.params.PageParams;

public class ParkParams extends PageParams<ParkParams> {

    public ParkParams userGPS(String gps) {
        this.put("user_gps", gps);
        return this;
    }

    public ParkParams searchOn(SearchParams searchParams) {
        this.put("search", searchParams);
        return this;
    }

    /**
     * The city code goes under the key code, not city.
     */
    public ParkParams city(int code) {
        this.put("code", code);
        return this;
    }

    public static class SearchParams extends Params {

        public SearchParams centerGPS(String gps) {
            this.put("center_gps", gps);
            return this;
        }

        public SearchParams radius(int radius) {
            this.put("radius", radius);
            return this;
        }
    }
}
