/*
 * Keeps at most one continuous location session. startUpdates first tears down any running
 * controller, then starts a new one on the application context and forwards each fix to the
 * listener.
 */
package com.dortatec.app.parks.map;

import com.amap.api.location.AMapLocation;
import com.dortatec.app.WangApplication;
import com.dortatec.app.location.ContinuousLocationCallback;
import com.dortatec.app.location.ContinuousLocationController;

/**
 * 连续定位，同一时间只有一个监听器.
 */
public final class LocationHelper {

    /**
     * Static, so the session outlives the screen that started it until stopUpdates or the next
     * startUpdates.
     */
    private static ContinuousLocationController controller;

    private LocationHelper() {
    }

    public static void startUpdates(final MapLocationListener listener) {
        stopUpdates();
        controller = new ContinuousLocationController.ContinuousLocationImpl(WangApplication.app(), new ContinuousLocationCallback() {
            @Override
            public void onLocation(AMapLocation location) {
                listener.onLocationChanged(location);
            }
        });
        controller.startLocation();
    }

    public static void stopUpdates() {
        if (controller != null) {
            controller.destroy();
            // Cleared so that repeated stopUpdates calls do nothing.
            controller = null;
        }
    }
}
