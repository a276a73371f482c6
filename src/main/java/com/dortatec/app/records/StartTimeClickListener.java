/*
 * Shows the activity's shared time picker under the "start-time" tag; EndTimeClickListener reuses
 * the same picker with "end-time".
 */
package com.dortatec.app.records;

import android.view.View;

/**
 * 选择开始时间；对话框的 tag 决定写入哪个时间.
 */
class StartTimeClickListener implements View.OnClickListener {

    private final RecordSearchActivity activity;

    StartTimeClickListener(RecordSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.timePicker.show(activity.getSupportFragmentManager(), "start-time");
    }
}
