// Stand-in for the AMap 3D map SDK (com.amap.api.maps.CameraUpdate): turns the map's camera into a new one.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {
    CameraUpdate() {
    }

    abstract CameraPosition apply(AMap map);
}
