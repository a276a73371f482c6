/*
 * Once AMap reports the map as loaded, ParkingMapActivity centres its camera on the park marker.
 */
package com.dortatec.app.parks;

import com.amap.api.maps.AMap;

/**
 * 地图加载后镜头移到停车场.
 */
class MapLoadedListener implements AMap.OnMapLoadedListener {

    private final ParkingMapActivity activity;

    MapLoadedListener(ParkingMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLoaded() {
        activity.moveCameraToMarker();
    }
}
