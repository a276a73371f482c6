/*
 * Implemented by callers of BaseMapView.setCameraChangeListener; from there, reason is always 0.
 */
package com.dortatec.app.parks.map;

import com.amap.api.maps.model.CameraPosition;

/**
 * 地图镜头移动结束.
 */
public interface CameraChangeCallback {
    void onCameraChange(CameraPosition cameraPosition, int reason);
}
