// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.CircleOptions).
package com.amap.api.maps.model;

/**
 * Setters drop their arguments, unlike the SDK's.
 */
public final class CircleOptions {
    public CircleOptions center(LatLng center) {
        return this;
    }

    public CircleOptions radius(double radius) {
        return this;
    }

    public CircleOptions fillColor(int color) {
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        return this;
    }
}
