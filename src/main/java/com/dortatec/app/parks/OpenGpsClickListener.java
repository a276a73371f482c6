/*
 * Dialog button for ParkingMapActivity; a click sends the user to the system location settings
 * through MapUtils.openGpsSettings.
 */
package com.dortatec.app.parks;

import android.content.DialogInterface;

import com.githang.android.snippet.maps.MapUtils;

/**
 * 打开系统的定位设置.
 */
class OpenGpsClickListener implements DialogInterface.OnClickListener {

    private final ParkingMapActivity activity;

    OpenGpsClickListener(ParkingMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MapUtils.openGpsSettings(activity);
    }
}
