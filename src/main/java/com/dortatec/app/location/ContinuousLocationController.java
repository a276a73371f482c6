/*
 * Wraps one AMap location client that reports a location every 15 seconds in battery-saving mode.
 * Every result goes to the callback, valid or not. Valid results are first saved as the user's GPS
 * position. Callers start and stop updates as needed and call destroy when they are done with the
 * client.
 */
package com.dortatec.app.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dortatec.app.storage.LocationStorage;

/**
 * 连续定位，每 15 秒一次.
 */
public interface ContinuousLocationController {

    void startLocation();

    void stopLocation();

    void destroy();

    class ContinuousLocationImpl implements ContinuousLocationController {

        private final AMapLocationClient client;

        public ContinuousLocationImpl(Context context, final ContinuousLocationCallback callback) {
            // Only the application context reaches the client, not the context that was passed in.
            client = new AMapLocationClient(context.getApplicationContext());
            // 15000 ms is the 15-second interval between results.
            client.setLocationOption(new AMapLocationClientOption()
                    .setInterval(15000)
                    .setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving));
            client.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    // Invalid results (null, or a non-zero error code) are not stored but are
                    // still passed on, so callbacks must check them.
                    if (!LocationUtils.isInvalid(location)) {
                        LocationStorage.saveUserGps(location);
                    }
                    callback.onLocation(location);
                }
            });
        }

        @Override
        public void startLocation() {
            client.startLocation();
        }

        @Override
        public void stopLocation() {
            client.stopLocation();
        }

        @Override
        public void destroy() {
            client.onDestroy();
        }
    }
}
