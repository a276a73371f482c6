/*
 * Click hook that BaseMapView calls for park markers.
 */
package com.dortatec.app.parks.map;

import com.amap.api.maps.model.Marker;

/**
 * 停车场标记的点击；返回 false 时显示标记的信息窗.
 */
public interface MarkerListener {
    boolean onMarkerClick(Marker marker);
}
