// Stand-in for the legacy AMap location SDK 1.x (com.amap.api.location.LocationProviderProxy).
package com.amap.api.location;

public class LocationProviderProxy {
    public static final String AMapNetwork = "lbs";
}
