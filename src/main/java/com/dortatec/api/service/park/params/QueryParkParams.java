/*
 * Paged parameters for looking up parks by name plus the user's GPS; the name argument is stored
 * under name, and each setter returns this.
 */
package com.dortatec.api.service.park.params;

import com.dortatec.api.service.params.PageParams;

public class QueryParkParams extends PageParams<QueryParkParams> {

    public QueryParkParams searchName(String parkingName) {
        this.put("name", parkingName);
        return this;
    }

    public QueryParkParams userGPS(String gps) {
        this.put("user_gps", gps);
        return this;
    }

}
