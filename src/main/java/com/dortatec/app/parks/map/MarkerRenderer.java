/*
 * Strategy that BaseMapView uses to turn a park record into marker options.
 */
package com.dortatec.app.parks.map;

import com.amap.api.maps.model.MarkerOptions;
import com.dortatec.app.parks.objects.ParkRecord;

/**
 * 停车场在地图上的标记；没有位置时为 null.
 */
public interface MarkerRenderer {
    MarkerOptions render(ParkRecord record);
}
