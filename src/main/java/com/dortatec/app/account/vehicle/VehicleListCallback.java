/*
 * Base for callbacks of the vehicle list request. A success parses the "records" array of the
 * response data into Vehicle objects, stores them in ListCache, and only then hands them to
 * onVehicles; a parse error is turned into a failed response and passed through onFailure.
 */
package com.dortatec.app.account.vehicle;

import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiResponse;
import com.dortatec.api.json.Json;
import com.dortatec.api.service.vehicle.objects.Vehicle;
import com.dortatec.app.WangApplication;
import com.dortatec.app.cache.list.ListCache;
import com.dortatec.app.support.MessageProxy;

import java.io.IOException;
import java.util.List;

/**
 * 车辆列表的结果：存入车辆缓存，交给 {@link #onVehicles(List)}.
 */
abstract class VehicleListCallback implements ApiCallback {

    private final boolean reportFailure;

    VehicleListCallback(boolean reportFailure) {
        this.reportFailure = reportFailure;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        try {
            final List<Vehicle> vehicles = Json.fromJsonList(response.getData().getJSONArray("records").toJSONString(), Vehicle.class);
            ListCache.put(Vehicle.class, vehicles);
            onVehicles(vehicles);
        } catch (IOException e) {
            onFailure(new ApiResponse(false, null, e.getMessage()));
        }
    }

    @Override
    public void onFailure(ApiResponse response) {
        // Errors are shown only when reportFailure is set, through the application object rather
        // than an activity.
        if (reportFailure) {
            MessageProxy.showError(WangApplication.app(), response.getMessage());
        }
    }

    protected abstract void onVehicles(List<Vehicle> vehicles);
}
