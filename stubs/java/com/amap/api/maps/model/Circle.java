// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.Circle): the map draws nothing, so the
// circle keeps nothing.
package com.amap.api.maps.model;

public final class Circle {
    public void setCenter(LatLng center) {
    }

    public void setRadius(double radius) {
    }
}
