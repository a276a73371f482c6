// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.Polyline): keeps the line's state.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<LatLng> points;
    private final int color;
    private boolean removed;

    public Polyline(PolylineOptions options) {
        points = new ArrayList<>(options.getPoints());
        color = options.getColor();
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    /**
     * Only sets a flag; the SDK erases the line.
     */
    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
