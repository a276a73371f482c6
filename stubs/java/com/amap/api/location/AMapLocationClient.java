// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocationClient). It reports only
// the fix a test sets with setTestLocation; with none, getLastKnownLocation is null and each start
// reports error 12 (no location permission), once, on the main looper, as the SDK does without
// permission.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static AMapLocation testLocation;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(currentFix());
            }
        }
    };
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    /** Test hook: the fix later starts report and getLastKnownLocation returns; null = none. */
    public static void setTestLocation(AMapLocation location) {
        testLocation = location;
    }

    /** The test's fix, else an error-12 location. */
    static AMapLocation currentFix() {
        if (testLocation != null) {
            return testLocation;
        }
        final AMapLocation failed = new AMapLocation("");
        failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
        return failed;
    }

    static AMapLocation lastKnownLocation() {
        return testLocation;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public AMapLocation getLastKnownLocation() {
        return lastKnownLocation();
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
