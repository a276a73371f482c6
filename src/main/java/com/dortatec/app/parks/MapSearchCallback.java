/*
 * Handles the result of one in-area park search for NearbyMapActivity. Success and failure both
 * first decrement the activity's pending-request counter. Success then shows the parks and failure
 * shows the error, and each ends with hideLoading.
 */
package com.dortatec.app.parks;

import com.dortatec.api.ApiResponse;
import com.dortatec.app.parks.objects.ParkRecord;
import com.dortatec.app.support.MessageProxy;

import java.util.List;

/**
 * 地图范围内的停车场：显示标记；所有搜索返回后隐藏加载图标.
 */
class MapSearchCallback extends ParkingSearchCallback {

    private final NearbyMapActivity activity;

    MapSearchCallback(NearbyMapActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onParkings(List<ParkRecord> parkings) {
        activity.pendingRequests.decrementAndGet();
        activity.showParkings(parkings);
        activity.hideLoading();
    }

    @Override
    public void onFailure(ApiResponse response) {
        activity.pendingRequests.decrementAndGet();
        MessageProxy.showError(activity, response.getMessage());
        activity.hideLoading();
    }
}
