/*
 * Shows the activity's shared time picker under the "end-time" tag; StartTimeClickListener uses
 * the same picker with a different tag.
 */
package com.dortatec.app.records;

import android.view.View;

/**
 * 选择结束时间；对话框的 tag 决定写入哪个时间.
 */
class EndTimeClickListener implements View.OnClickListener {

    private final RecordSearchActivity activity;

    EndTimeClickListener(RecordSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.timePicker.show(activity.getSupportFragmentManager(), "end-time");
    }
}
