/*
 * Location callback for NavActivity. A valid fix starts route calculation, and an invalid one
 * shows a location-failed error and closes the screen.
 */
package com.dortatec.app.parks;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.dortatec.app.R;
import com.dortatec.app.location.LocationUtils;
import com.dortatec.app.support.MessageProxy;

/**
 * 定位到当前位置后计算到停车场的路线；定位失败则结束导航.
 */
class NavLocationListener implements AMapLocationListener {

    private final NavActivity activity;

    NavLocationListener(NavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // navStopped is set once the user cancels or exits, so late fixes must not start a route
        // or show an error on a finishing screen.
        if (activity.navStopped) {
            return;
        }
        if (LocationUtils.isInvalid(location)) {
            MessageProxy.showError(activity, R.string.tip_location_failed);
            activity.finish();
        } else {
            activity.calculateRoute(location);
        }
    }
}
