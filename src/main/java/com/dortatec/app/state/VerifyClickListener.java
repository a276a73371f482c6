/*
 * Scans the cached vehicle list in order and opens verification for the first vehicle whose status
 * is either not validated or validation failed.
 */
package com.dortatec.app.state;

import android.view.View;

import com.dortatec.api.service.vehicle.objects.ValidationState;
import com.dortatec.api.service.vehicle.objects.Vehicle;
import com.dortatec.app.cache.list.ListCache;
import com.dortatec.app.vehicle.verify.VehicleVerifyActivity;

/**
 * 没有已认证的车辆时：认证第一辆未认证的车辆.
 */
class VerifyClickListener implements View.OnClickListener {

    private final NotVerifyVehicleFragment fragment;

    VerifyClickListener(NotVerifyVehicleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        for (Vehicle vehicle : ListCache.get(Vehicle.class)) {
            if (vehicle.status == ValidationState.NO_VALIDATION || vehicle.status == ValidationState.VALIDATION_FAILED) {
                fragment.startActivity(VehicleVerifyActivity.newIntent(fragment.getActivity(), vehicle.number));
                // Returns after the first match so only one screen opens; if no vehicle matches,
                // the click does nothing.
                return;
            }
        }
    }
}
