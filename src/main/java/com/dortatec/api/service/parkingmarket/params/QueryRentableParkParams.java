/*
 * Paged query for rentable parks. It extends PageParams parameterized with this class and adds the
 * user's GPS string and a name filter.
 */
package com.dortatec.api.service.parkingmarket.params;

import com.dortatec.api.service.params.PageParams;

public class QueryRentableParkParams extends PageParams<QueryRentableParkParams> {

    public QueryRentableParkParams userGPS(String userGps) {
        put("user_gps", userGps);
        return this;
    }

    public QueryRentableParkParams name(String val) {
        put("name", val);
        return this;
    }
}
