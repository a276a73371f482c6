/*
 * Location updates for NearbyListFragment: each valid fix writes its city, or province, into the
 * fragment's location label.
 */
package com.dortatec.app.parks;

import com.amap.api.location.AMapLocation;
import com.dortatec.app.location.LocationUtils;
import com.dortatec.app.parks.map.MapLocationListener;

/**
 * 定位结果：在列表下方显示所在城市.
 */
class NearbyLocationListener implements MapLocationListener {

    private final NearbyListFragment fragment;

    NearbyLocationListener(NearbyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Updates are dropped while locationText is null or when the fix is invalid.
        if (!LocationUtils.isInvalid(location) && fragment.locationText != null) {
            fragment.locationText.setText(LocationUtils.getCityOrProvince(location));
        }
    }
}
