// Stand-in for the AMap search SDK (com.amap.api.services.route.RouteSearch). It reaches no
// server: calculateDriveRoute answers with the result a test sets, else fails as the SDK does when
// its servers cannot be reached.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class RouteSearch {
    private static DriveRouteResult testResult;

    public RouteSearch(Context context) {
    }

    /** Test hook: the result later drive-route searches give; null = the search fails. */
    public static void setTestResult(DriveRouteResult result) {
        testResult = result;
    }

    /** Synchronous. A result without start or target gets the query's. */
    public DriveRouteResult calculateDriveRoute(DriveRouteQuery query) throws AMapException {
        final DriveRouteResult result = testResult;
        if (result == null) {
            throw new AMapException(AMapException.AMAP_CLIENT_UNKNOWHOST_EXCEPTION);
        }
        if (result.getStartPos() == null) {
            result.setStartPos(query.getFromAndTo().getFrom());
        }
        if (result.getTargetPos() == null) {
            result.setTargetPos(query.getFromAndTo().getTo());
        }
        return result;
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }
}
