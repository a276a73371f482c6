/*
 * Handles an unbind result in the verify step: success shows the unbind message, sets RESULT_OK
 * and finishes the host, closing the flow; failure shows the server's message and leaves the step
 * open.
 */
package com.dortatec.app.account.vehicle;

import android.app.Activity;

import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiResponse;
import com.dortatec.app.R;
import com.dortatec.app.support.MessageProxy;

/**
 * 车辆已解绑：关闭流程.
 */
class SubmitCallback implements ApiCallback {

    private final VehicleVerifyFragment fragment;

    SubmitCallback(VehicleVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        MessageProxy.showSuccess(fragment.host, R.string.msg_unbind_success);
        fragment.host.setResult(Activity.RESULT_OK);
        fragment.host.finish();
    }

    @Override
    public void onFailure(ApiResponse response) {
        MessageProxy.showError(fragment.host, response.getMessage());
    }
}
