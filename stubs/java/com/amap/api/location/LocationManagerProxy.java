// Stand-in for the legacy AMap location SDK 1.x (com.amap.api.location.LocationManagerProxy). Like
// AMapLocationClient it gives only the fix a test sets there (setTestLocation): with none the last
// known location is null and a request reports error 12, once, on the main looper.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationManagerProxy {
    private static LocationManagerProxy instance;

    private LocationManagerProxy() {
    }

    public static synchronized LocationManagerProxy getInstance(Context context) {
        if (instance == null) {
            instance = new LocationManagerProxy();
        }
        return instance;
    }

    public AMapLocation getLastKnownLocation(String provider) {
        return AMapLocationClient.lastKnownLocation();
    }

    public void requestLocationData(String provider, long minTime, float minDistance,
                                    final AMapLocationListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(AMapLocationClient.currentFix());
            }
        });
    }
}
