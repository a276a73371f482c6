/*
 * Handles taps in the vehicle selection list: it closes the popup and passes the tapped vehicle's
 * plate to the fragment's result handler.
 */
package com.dortatec.app.records;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dortatec.api.service.vehicle.objects.Vehicle;

/**
 * 选中一辆车：查询它的停车记录（不限时间）.
 */
class RecordItemClickListener implements AdapterView.OnItemClickListener {

    private final RecordMainFragment fragment;

    RecordItemClickListener(RecordMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is cast to Vehicle, so the list must be backed by Vehicle items, which are the
        // items CellBinderFactory binds.
        final Vehicle vehicle = (Vehicle) parent.getItemAtPosition(position);
        fragment.selectionPopup.dismiss();
        // Same path as a search result that names only a plate.
        fragment.onActivityResult(137, Activity.RESULT_OK, new Intent().putExtra("number", vehicle.number));
    }
}
