/*
 * Detail-screen button that opens ParkingMapActivity for one park record.
 */
package com.dortatec.app.parks;

import android.view.View;

import com.dortatec.app.parks.objects.ParkRecord;

/**
 * 在地图上查看停车场位置.
 */
class ViewAtMapClickListener implements View.OnClickListener {

    private final ParkingDetailActivity activity;
    /**
     * Captured when the listener is created, so it does not see a later refresh that replaces the
     * activity's record.
     */
    private final ParkRecord record;

    ViewAtMapClickListener(ParkingDetailActivity activity, ParkRecord record) {
        this.activity = activity;
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        ParkingMapActivity.start(activity, record);
    }
}
