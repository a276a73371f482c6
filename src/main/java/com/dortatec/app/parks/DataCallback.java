/*
 * Unwraps list responses: on success the data's records array goes to onRecords, and failure
 * handling is not defined here.
 */
package com.dortatec.app.parks;

import com.alibaba.fastjson.JSONArray;
import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiResponse;

/**
 * 列表数据的回调：成功时交出 data 的 records.
 */
abstract class DataCallback implements ApiCallback {

    @Override
    public void onSuccess(ApiResponse response) {
        onRecords(response.getData().getJSONArray("records"));
    }

    protected abstract void onRecords(JSONArray records);
}
