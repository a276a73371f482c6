/*
 * Shows the date picker passed in by the search screen under the "end-date" tag, through the
 * activity's support fragment manager.
 */
package com.dortatec.app.records;

import android.view.View;

import com.fourmob.datetimepicker.date.DatePickerDialog;

/**
 * 选择结束日期；对话框的 tag 决定写入哪个日期.
 */
class EndDateClickListener implements View.OnClickListener {

    private final RecordSearchActivity activity;
    private final DatePickerDialog datePicker;

    EndDateClickListener(RecordSearchActivity activity, DatePickerDialog datePicker) {
        this.activity = activity;
        this.datePicker = datePicker;
    }

    @Override
    public void onClick(View v) {
        datePicker.show(activity.getSupportFragmentManager(), "end-date");
    }
}
