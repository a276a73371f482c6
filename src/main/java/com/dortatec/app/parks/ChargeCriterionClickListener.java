/*
 * Shows the park name and charging criterion from the record in a dialog with a single OK button.
 */
package com.dortatec.app.parks;

import android.app.AlertDialog;
import android.view.View;

import com.dortatec.app.R;
import com.dortatec.app.parks.objects.ParkRecord;

/**
 * 显示停车场的收费标准.
 */
class ChargeCriterionClickListener implements View.OnClickListener {

    private final ParkingDetailActivity activity;
    private final ParkRecord record;

    ChargeCriterionClickListener(ParkingDetailActivity activity, ParkRecord record) {
        this.activity = activity;
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        // Passing null as the button listener means OK only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(record.getPark().getName())
                .setMessage(record.getPark().getCriterion())
                .setPositiveButton(R.string.name_ok, null)
                .show();
    }
}
