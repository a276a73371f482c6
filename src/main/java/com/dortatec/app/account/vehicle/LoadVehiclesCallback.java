/*
 * Shows a fetched vehicle list in the fragment; parsing, caching and error reporting come from
 * VehicleListCallback.
 */
package com.dortatec.app.account.vehicle;

import com.dortatec.api.service.vehicle.objects.Vehicle;

import java.util.List;

/**
 * 显示取回的车辆.
 */
class LoadVehiclesCallback extends VehicleListCallback {

    private final VehicleListActivity.VehicleNumberListFragment fragment;

    LoadVehiclesCallback(VehicleListActivity.VehicleNumberListFragment fragment, boolean reportFailure) {
        super(reportFailure);
        this.fragment = fragment;
    }

    @Override
    protected void onVehicles(List<Vehicle> vehicles) {
        // The list is cleared and refilled in place because the adapter reads fragment.vehicles
        // directly; an empty result empties the rows.
        fragment.vehicles.clear();
        fragment.vehicles.addAll(vehicles);
        fragment.adapter.refresh();
    }
}
