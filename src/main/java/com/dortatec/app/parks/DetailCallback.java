/*
 * Applies a refreshed park detail to ParkingDetailActivity. Success replaces the activity's record
 * and rebinds the views, and failure can show the error. Both paths end the pull-to-refresh.
 */
package com.dortatec.app.parks;

import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiResponse;
import com.dortatec.app.parks.objects.ParkRecord;
import com.dortatec.app.support.MessageProxy;

/**
 * 停车场详情刷新的结果：更新界面，结束下拉刷新.
 */
class DetailCallback implements ApiCallback {

    private final ParkingDetailActivity activity;
    /**
     * When false, a failure ends the refresh silently, with no error message.
     */
    private final boolean reportFailure;

    DetailCallback(ParkingDetailActivity activity, boolean reportFailure) {
        this.activity = activity;
        this.reportFailure = reportFailure;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        // The record is kept on the activity as well as bound, so the activity's record field
        // matches what is shown.
        activity.record = response.getData().toJavaObject(ParkRecord.class);
        activity.bindRecord(activity.record);
        activity.refreshLayout.refreshComplete();
    }

    @Override
    public void onFailure(ApiResponse response) {
        if (reportFailure) {
            MessageProxy.showError(activity, response.getMessage());
        }
        activity.refreshLayout.refreshComplete();
    }
}
