/*
 * Gets single location results through one AMap client set to locate once. The requested flag
 * records which start method began the current result, and the listener reads it when the result
 * arrives, so both kinds of request share one client and one callback. Valid results are saved as
 * the user's GPS position before the callback runs. requestLastKnownLocation answers at once from
 * the client's cached result.
 */
package com.dortatec.app.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dortatec.app.storage.LocationStorage;

/**
 * 单次定位.
 */
public interface LocationController {

    /**
     * 定位一次，结果以 requested = false 回调.
     */
    void startLocation();

    /**
     * 用户请求的定位一次，结果以 requested = true 回调.
     */
    void startOnceLocation();

    /**
     * 回调最近一次的定位结果.
     */
    void requestLastKnownLocation();

    void destroy();

    class OnceLocationImpl implements LocationController {

        private final AMapLocationClient client;
        private final LocationOnceCallback callback;
        /**
         * Holds the flag of the latest start call; the listener reports whatever value is held
         * when a result arrives.
         */
        private boolean requested;

        public OnceLocationImpl(Context context, LocationOnceCallback callback) {
            this.callback = callback;
            client = new AMapLocationClient(context.getApplicationContext());
            client.setLocationOption(new AMapLocationClientOption().setOnceLocation(true));
            client.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    // The client is stopped after each result, so it stays idle until the next
                    // start call.
                    client.stopLocation();
                    if (!LocationUtils.isInvalid(location)) {
                        LocationStorage.saveUserGps(location);
                    }
                    OnceLocationImpl.this.callback.onLocationOnce(location, requested);
                }
            });
        }

        @Override
        public void startLocation() {
            requested = false;
            client.startLocation();
        }

        @Override
        public void startOnceLocation() {
            requested = true;
            client.startLocation();
        }

        @Override
        public void requestLastKnownLocation() {
            // This is synchronous: the cached result, which may be null, goes straight to the
            // callback without starting location.
            callback.onLastKnownLocation(client.getLastKnownLocation());
        }

        @Override
        public void destroy() {
            client.onDestroy();
        }
    }
}
