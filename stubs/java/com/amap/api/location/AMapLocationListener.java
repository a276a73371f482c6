// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocationListener), for both the
// client and the legacy LocationManagerProxy.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
