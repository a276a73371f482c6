/*
 * Copies the park record that ParkingDetailActivity was started with from the "extra-data" extra
 * into the activity's record field.
 */
package com.dortatec.app.parks;

import android.content.Intent;

import com.dortatec.widget.BaseActivity;

/**
 * 读取传入的停车场记录.
 */
class ExtraRecordReader implements BaseActivity.IntentConsumer {

    private final ParkingDetailActivity activity;

    ExtraRecordReader(ParkingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void consume(Intent intent) {
        activity.record = intent.getParcelableExtra("extra-data");
        // A missing record fails fast with IllegalArgumentException, so the screen never runs
        // without data.
        if (activity.record == null) {
            throw new IllegalArgumentException();
        }
    }
}
