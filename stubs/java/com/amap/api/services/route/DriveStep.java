// Stand-in for the AMap search SDK (com.amap.api.services.route.DriveStep).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DriveStep {
    private String road;
    private List<LatLonPoint> polyline = new ArrayList<>();
    private List<TMC> tmcs = new ArrayList<>();

    public String getRoad() {
        return road;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public void setPolyline(List<LatLonPoint> polyline) {
        this.polyline = polyline;
    }

    /** Traffic of the step's parts, for a line coloured by traffic. */
    public List<TMC> getTMCs() {
        return tmcs;
    }
}
