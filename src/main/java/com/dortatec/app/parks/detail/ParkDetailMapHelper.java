/*
 * Clears the map and shows one marker for a park, then moves the camera near it. A null park
 * leaves the map untouched, while a GPS string that LocationUtils cannot parse still clears the
 * map but adds no marker.
 */
package com.dortatec.app.parks.detail;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.dortatec.api.service.park.objects.Park;
import com.dortatec.app.location.LocationUtils;
import com.dortatec.app.main.map.MarkerIconHelper;

class ParkDetailMapHelper{
    void showParkMarker(Context context, AMap aMap, Park park) {
        if (park != null) {
            aMap.clear();
            final LatLng latLng = LocationUtils.parseLatLng(park.staticInfo.gps);
            if (null != latLng) {
                aMap.addMarker(
                        new MarkerOptions().anchor(0.5f, 1.0F)
                                .icon(MarkerIconHelper.createParkMarkerDescriptor(context, park, false))
                                .position(latLng));
                // The camera centre sits 0.00055 degrees of latitude north of the park at zoom 16,
                // so the marker, anchored by its bottom-centre at (0.5, 1), shows a little below
                // the middle of the map.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLng.latitude + 0.00055, latLng.longitude), 16.0f));
            }
        }
    }
}
