package com.dortatec.app.location;

import com.amap.api.location.AMapLocation;

/**
 * 单次定位回调.
 */
public interface LocationOnceCallback {

    /**
     * @param location  定位结果，可能无效（见 {@link LocationUtils#isInvalid(AMapLocation)}）
     * @param requested 由 {@link LocationController#startOnceLocation()} 发起的定位为 true，
     *                  由 {@link LocationController#startLocation()} 发起的为 false
     */
    void onLocationOnce(AMapLocation location, boolean requested);

    /**
     * @param location 最近一次的定位结果，没有时为 null
     */
    void onLastKnownLocation(AMapLocation location);
}
