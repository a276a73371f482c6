/*
 * Turns a park record into AMap marker options: the position comes from the park's gps string, the
 * title from its name, and the icon is chosen by free spaces.
 */
package com.dortatec.app.parks.map;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.dortatec.app.R;
import com.dortatec.app.location.LocationUtils;
import com.dortatec.app.parks.objects.ParkRecord;

/**
 * 按空车位数选标记颜色：没有空位灰色，少于 20 个橙色，其它蓝色.
 */
public class ParkingMarkerRenderer implements MarkerRenderer {

    @Override
    public MarkerOptions render(ParkRecord record) {
        final LatLng position = LocationUtils.parseLatLng(record.getPark().getGps());
        // A park whose gps cannot be parsed gets no marker, and BaseMapView skips null options.
        if (position == null) {
            return null;
        }
        final ParkRecord.Space space = record.getSpace();
        final int icon;
        // Example: 19 free of 100 gives orange and 20 free gives blue. 0 free, or more free than
        // the total, gives grey.
        if (space == null || space.getEmpty() <= 0 || space.getEmpty() > space.getTotal()) {
            icon = R.drawable.marker_grey_normal;
        } else if (space.getEmpty() < 20) {
            icon = R.drawable.marker_orange_normal;
        } else {
            icon = R.drawable.marker_blue_normal;
        }
        return new MarkerOptions().position(position).title(record.getPark().getName())
                .icon(BitmapDescriptorFactory.fromResource(icon));
    }
}
