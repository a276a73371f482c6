/*
 * Maps a park's free-space count to a text colour, using the same thresholds as
 * ParkingMarkerRenderer's icons.
 */
package com.dortatec.app.parks.map;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;

import com.dortatec.app.R;
import com.dortatec.app.parks.objects.ParkRecord;

/**
 * 空车位数的颜色：没有空位灰色，少于 20 个红色，其它绿色.
 */
final class ParkColors {

    private ParkColors() {
    }

    static int getEmptyColor(Context context, ParkRecord record) {
        final ParkRecord.Space space = record.getSpace();
        final int color;
        // Missing space data, no free places, or more free places than the total all give grey.
        // Example: 0 free, or 30 free of 25, gives grey; 5 free gives red; 20 free gives green.
        if (space == null || space.getEmpty() <= 0 || space.getEmpty() > space.getTotal()) {
            color = R.color.text_grey;
        } else if (space.getEmpty() < 20) {
            color = R.color.theme_red;
        } else {
            color = R.color.theme_green;
        }
        return ResourcesCompat.getColor(context.getResources(), color, null);
    }
}
