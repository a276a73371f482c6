package com.dortatec.app.parks.map;

import com.amap.api.location.AMapLocationListener;

/**
 * 地图界面的定位回调.
 */
public interface MapLocationListener extends AMapLocationListener {
}
