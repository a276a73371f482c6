/*
 * Draws a planned driving route on the map in one flat blue at a fixed 4dp width. It reuses the
 * base route overlay and overrides its per-traffic-status colour lookup.
 */
package com.dortatec.app.parks.route;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.dortatec.app.support.overlay.DriveRouteOverlay;

public class PlanRouteOverlay extends DriveRouteOverlay {

    private final int routeColor = Color.parseColor("#25C4FF");

    public PlanRouteOverlay(Context context, AMap amap, DrivePath drivePath,
                            LatLonPoint startPoint, LatLonPoint endPoint) {
        super(amap, drivePath, startPoint, endPoint, null);
        // 线宽 4dp
        final int lineWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                4.0f, context.getResources().getDisplayMetrics());
        // applyDimension scales 4dp by the screen density, so a density-2 display gets 4 * 2.0 = 8
        // pixels.
        setRouteWidth(lineWidth);
    }


    @Override
    protected int getColor(String trafficStatus) {
        // trafficStatus is ignored, so even in colourful-line mode every segment gets the same
        // blue.
        return routeColor;
    }

}
