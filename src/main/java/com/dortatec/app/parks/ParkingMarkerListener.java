/*
 * Marker clicks on ParkingMapActivity centre the camera on the park marker again.
 */
package com.dortatec.app.parks;

import com.amap.api.maps.model.Marker;
import com.dortatec.app.parks.map.MarkerListener;

/**
 * 点击停车场标记时镜头回到标记，并显示信息窗.
 */
class ParkingMarkerListener implements MarkerListener {

    private final ParkingMapActivity activity;

    ParkingMarkerListener(ParkingMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        activity.moveCameraToMarker();
        // Returning false lets AMap carry on with its default click handling.
        return false;
    }
}
