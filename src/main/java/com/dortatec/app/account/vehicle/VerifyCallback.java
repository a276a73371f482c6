/*
 * Handles the verification request: both outcomes hide the loading indicator. Success moves the
 * host, which must be a BindFlowActivity, to flow_3 with the fragment's plate; failure shows the
 * server's message and stays on the step.
 */
package com.dortatec.app.account.vehicle;

import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiResponse;
import com.dortatec.app.R;
import com.dortatec.app.support.MessageProxy;

/**
 * 认证已提交：进入第 3 步.
 */
class VerifyCallback implements ApiCallback {

    private final VehicleVerifyFragment fragment;

    VerifyCallback(VehicleVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        fragment.host.showLoading(false);
        ((BindFlowActivity) fragment.host).showFlow(R.id.flow_3, fragment.number);
    }

    @Override
    public void onFailure(ApiResponse response) {
        fragment.host.showLoading(false);
        MessageProxy.showError(fragment.host, response.getMessage());
    }
}
