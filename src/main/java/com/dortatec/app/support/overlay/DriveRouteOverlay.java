/*
 * Builds the route's map objects from a DrivePath and keeps them so removeFromMap can delete them.
 * Width and colour mode must be set before addToMap, since they are read only while lines are
 * created; node visibility can change afterwards and is applied to markers already added.
 * zoomToSpan fits the camera around the start, the end and every step point.
 */
package com.dortatec.app.support.overlay;

import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route on the map: one line per step, or per traffic part of a step when the line
 * is colourful. Node icons mark where each step starts.
 */
public class DriveRouteOverlay {

    private final AMap aMap;
    private final DrivePath drivePath;
    private final LatLng startPoint;
    private final LatLng endPoint;
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Marker> nodeMarkers = new ArrayList<>();
    /**
     * Default line width, read by addLine; changing it after addToMap does not affect lines
     * already drawn.
     */
    private float routeWidth = 18;
    private boolean nodeIconsVisible = true;
    private boolean colorfulLine = false;

    /**
     * throughPoints (points the route passes) are not drawn: the route's steps already pass them.
     */
    public DriveRouteOverlay(AMap aMap, DrivePath drivePath, LatLonPoint start, LatLonPoint end,
                             List<LatLonPoint> throughPoints) {
        this.aMap = aMap;
        this.drivePath = drivePath;
        this.startPoint = toLatLng(start);
        this.endPoint = toLatLng(end);
    }

    /**
     * Line colour for a traffic status.
     */
    protected int getColor(String trafficStatus) {
        // Status strings are compared with the Chinese labels for smooth, slow, congested and
        // severely congested traffic; null or any other status, including the null used for plain
        // lines, gets the default colour.
        if ("畅通".equals(trafficStatus)) {
            return Color.GREEN;
        } else if ("缓行".equals(trafficStatus)) {
            return Color.YELLOW;
        } else if ("拥堵".equals(trafficStatus)) {
            return Color.RED;
        } else if ("严重拥堵".equals(trafficStatus)) {
            return Color.parseColor("#990033");
        }
        return Color.parseColor("#537EDC");
    }

    public void setRouteWidth(int width) {
        routeWidth = width;
    }

    public void setNodeIconsVisible(boolean visible) {
        nodeIconsVisible = visible;
        // Applies to markers already added; markers added later read the field in addToMap.
        for (Marker marker : nodeMarkers) {
            marker.setVisible(visible);
        }
    }

    public void setColorfulLine(boolean colorful) {
        // Takes effect only on the next addToMap.
        colorfulLine = colorful;
    }

    public void addToMap() {
        for (DriveStep step : drivePath.getSteps()) {
            // A step without TMC parts falls back to one line in the default colour, even in
            // colourful mode.
            if (colorfulLine && !step.getTMCs().isEmpty()) {
                for (TMC tmc : step.getTMCs()) {
                    // Each TMC part becomes its own polyline, so a step with three traffic parts
                    // adds three lines.
                    addLine(tmc.getPolyline(), getColor(tmc.getStatus()));
                }
            } else {
                addLine(step.getPolyline(), getColor(null));
            }
            // The marker sits on the step's first point and is titled with its road name; a step
            // with no points gets no marker.
            if (!step.getPolyline().isEmpty()) {
                final Marker node = aMap.addMarker(new MarkerOptions()
                        .position(toLatLng(step.getPolyline().get(0)))
                        .title(step.getRoad()));
                node.setVisible(nodeIconsVisible);
                nodeMarkers.add(node);
            }
        }
    }

    private void addLine(List<LatLonPoint> points, int color) {
        final PolylineOptions options = new PolylineOptions().width(routeWidth).color(color);
        for (LatLonPoint point : points) {
            options.add(toLatLng(point));
        }
        // Keeps the returned polyline so removeFromMap can remove it.
        polylines.add(aMap.addPolyline(options));
    }

    public void removeFromMap() {
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        for (Marker marker : nodeMarkers) {
            marker.remove();
        }
        // The lists are emptied so a later addToMap starts fresh and a second removeFromMap
        // removes nothing.
        polylines.clear();
        nodeMarkers.clear();
    }

    /**
     * Moves the camera so that the start, the end and the whole route are in view.
     */
    public void zoomToSpan() {
        final LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // Start and end are included even if the step points do not reach them.
        builder.include(startPoint).include(endPoint);
        for (DriveStep step : drivePath.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                builder.include(toLatLng(point));
            }
        }
        // 50 is the padding kept between the bounds and the edge of the map.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }

    private static LatLng toLatLng(LatLonPoint point) {
        // Converts the search SDK's point type to the map SDK's LatLng, keeping latitude and
        // longitude.
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
