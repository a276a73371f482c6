package com.dortatec.app.location;

import com.amap.api.location.AMapLocation;

/**
 * 连续定位回调.
 */
public interface ContinuousLocationCallback {

    /**
     * 每次定位的结果，可能无效（见 {@link LocationUtils#isInvalid(AMapLocation)}）
     */
    void onLocation(AMapLocation location);
}
