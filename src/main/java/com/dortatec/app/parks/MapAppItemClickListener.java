/*
 * Handles row clicks in ParkingMapActivity's map-app chooser: it closes the chooser and navigates
 * with the clicked app, passing along the destination label.
 */
package com.dortatec.app.parks;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选择导航软件后开始导航.
 */
class MapAppItemClickListener implements AdapterView.OnItemClickListener {

    private final ParkingMapActivity activity;
    private final String label;

    MapAppItemClickListener(ParkingMapActivity activity, String label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.appChooserDialog.dismiss();
        // The position indexes mapApps directly, so the chooser's rows must be in the same order
        // as mapApps.
        activity.navigateWith(activity.mapApps.get(position), label);
    }
}
