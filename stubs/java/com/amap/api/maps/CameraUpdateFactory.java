// Stand-in for the AMap 3D map SDK (com.amap.api.maps.CameraUpdateFactory).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(AMap map) {
                final CameraPosition camera = map.getCameraPosition();
                return new CameraPosition(latLng, zoom, camera.tilt, camera.bearing);
            }
        };
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(AMap map) {
                return position;
            }
        };
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBoundsRect(bounds, padding, padding, padding, padding);
    }

    /**
     * Fits the bounds into the view less the padding and puts their centre at the centre of that
     * area. Before the view has a size only the target moves.
     */
    public static CameraUpdate newLatLngBoundsRect(final LatLngBounds bounds, final int left, final int right,
                                                   final int top, final int bottom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(AMap map) {
                final CameraPosition camera = map.getCameraPosition();
                final double lat = (bounds.southwest.latitude + bounds.northeast.latitude) / 2;
                final double lng = (bounds.southwest.longitude + bounds.northeast.longitude) / 2;
                final int width = map.getView().getWidth() - left - right;
                final int height = map.getView().getHeight() - top - bottom;
                if (width <= 0 || height <= 0) {
                    return new CameraPosition(new LatLng(lat, lng), camera.zoom, camera.tilt, camera.bearing);
                }
                // The zoom here comes from a linear fit that scales latitude by the cosine at the
                // bounds' centre, while the SDK fits bounds on its Web Mercator projection, so for
                // bounds spanning much latitude the two zooms and targets can differ.
                final double cos = Math.cos(Math.toRadians(lat));
                final double spanLng = Math.max(bounds.northeast.longitude - bounds.southwest.longitude, 1e-9);
                final double spanLat = Math.max(bounds.northeast.latitude - bounds.southwest.latitude, 1e-9);
                final double fit = Math.min(width / spanLng, height * cos / spanLat);
                final float zoom = (float) Math.max(3, Math.min(20, Math.log(fit / Projection.pixelsPerDegree(0)) / Math.log(2)));
                final double k = Projection.pixelsPerDegree(zoom);
                final Point center = map.getCenterPoint();
                return new CameraPosition(new LatLng(lat - (center.y - (top + height / 2.0)) * cos / k,
                        lng + (center.x - (left + width / 2.0)) / k), zoom, camera.tilt, camera.bearing);
            }
        };
    }
}
