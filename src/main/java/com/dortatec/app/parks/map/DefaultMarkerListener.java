/*
 * Marker listener that never consumes a click, so AMap's default handling always applies.
 */
package com.dortatec.app.parks.map;

import com.amap.api.maps.model.Marker;

/**
 * 点击标记时显示它的信息窗.
 */
public class DefaultMarkerListener implements MarkerListener {

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
