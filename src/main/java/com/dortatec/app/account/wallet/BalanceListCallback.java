package com.dortatec.app.account.wallet;

import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiResponse;
import com.dortatec.api.json.Json;
import com.dortatec.api.service.wallet.objects.BalanceRecord;
import com.dortatec.app.support.MessageProxy;

import java.io.IOException;

/**
 * 余额明细一页的结果交给列表.
 */
class BalanceListCallback implements ApiCallback {

    private final BalanceListActivity.BalanceFragmentList fragment;

    BalanceListCallback(BalanceListActivity.BalanceFragmentList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        try {
            fragment.onDataLoaded(Json.fromJsonList(response.getData().getJSONArray("records").toJSONString(), BalanceRecord.class));
        } catch (IOException e) {
            fragment.onLoadFailed();
        }
        fragment.onComplete();
    }

    @Override
    public void onFailure(ApiResponse response) {
        MessageProxy.showError(fragment.getActivity(), response.getMessage());
        fragment.onLoadFailed();
        fragment.onComplete();
    }
}
