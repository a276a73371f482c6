/*
 * Title click on NearbyMapActivity: it moves the map camera to the user's last stored position at
 * zoom level 15.
 */
package com.dortatec.app.parks;

import android.view.View;

import com.amap.api.maps.model.LatLng;

/**
 * 点击标题回到用户所在位置.
 */
class NearbyMapTitleAction implements View.OnClickListener {

    private final NearbyMapActivity activity;

    NearbyMapTitleAction(NearbyMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final LatLng location = activity.mapView.getLocationMarkerLatLng();
        // With no stored position yet, the click does nothing.
        if (location != null) {
            activity.mapView.moveCamera(location, 15);
        }
    }
}
