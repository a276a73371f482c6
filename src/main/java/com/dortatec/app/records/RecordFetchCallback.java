/*
 * Turns a record-page response into the fragment's list. On success, the "records" array is parsed
 * into UserParkRecord items.
 */
package com.dortatec.app.records;

import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiResponse;
import com.dortatec.app.support.MessageProxy;

/**
 * 停车记录一页的结果交给列表.
 */
class RecordFetchCallback implements ApiCallback {

    private final RecordMainFragment fragment;

    RecordFetchCallback(RecordMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        fragment.onDataLoaded(response.getData().getJSONArray("records").toJavaList(UserParkRecord.class));
        // Both paths end with onComplete, so the list's loading state finishes whether the load
        // succeeds or fails.
        fragment.onComplete();
    }

    @Override
    public void onFailure(ApiResponse response) {
        // The error message is shown first, then the list is told that the load failed.
        MessageProxy.showError(fragment.getActivity(), response.getMessage());
        fragment.onLoadFailed();
        fragment.onComplete();
    }
}
