// Stand-in for the AMap 3D map SDK (com.amap.api.maps.Projection): a linear (local Mercator)
// projection around the camera target, which sits at the map's centre point.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final LatLng target;
    private final Point center;
    private final double k;
    private final double cos;

    Projection(CameraPosition camera, Point center) {
        this.target = camera.target;
        this.center = center;
        this.k = pixelsPerDegree(camera.zoom);
        this.cos = Math.cos(Math.toRadians(target.latitude));
    }

    /** Screen pixels per degree of longitude: 256-pixel tiles, doubled per zoom level. */
    static double pixelsPerDegree(float zoom) {
        return 256 * Math.pow(2, zoom) / 360;
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(target.latitude - (point.y - center.y) * cos / k,
                target.longitude + (point.x - center.x) / k);
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(center.x + (latLng.longitude - target.longitude) * k),
                (int) Math.round(center.y - (latLng.latitude - target.latitude) * k / cos));
    }
}
