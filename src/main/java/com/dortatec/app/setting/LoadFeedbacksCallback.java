/*
 * Fills the feedback screen's list from the "records" array, keeping each item as a raw JSON
 * object. On failure it shows the server's error message.
 */
package com.dortatec.app.setting;

import com.alibaba.fastjson.JSONObject;
import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiResponse;
import com.dortatec.app.support.MessageProxy;

/**
 * 显示反馈记录.
 */
class LoadFeedbacksCallback implements ApiCallback {

    private final FeedbackActivity activity;

    LoadFeedbacksCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        activity.adapter.setItems(response.getData().getJSONArray("records").toJavaList(JSONObject.class));
        // After the items are set, the adapter is notified so the list redraws with them.
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(ApiResponse response) {
        MessageProxy.showError(activity, response.getMessage());
    }
}
