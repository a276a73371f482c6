// Stand-in for the legacy AMap navigation SDK 1.x (com.amap.api.navi.model.NaviLatLng).
package com.amap.api.navi.model;

public class NaviLatLng {
    public NaviLatLng(double latitude, double longitude) {
    }
}
