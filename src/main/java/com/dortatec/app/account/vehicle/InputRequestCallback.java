/*
 * Handles the bind request of the first step: both outcomes hide the loading indicator. Success
 * moves the host, which must be a BindFlowActivity for the cast to work, to flow_2 with the plate
 * read from the input at that moment; failure shows the server's message.
 */
package com.dortatec.app.account.vehicle;

import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiResponse;
import com.dortatec.app.R;
import com.dortatec.app.support.MessageProxy;

/**
 * 车牌已绑定：进入第 2 步认证.
 */
class InputRequestCallback implements ApiCallback {

    private final VehicleInputFragment fragment;

    InputRequestCallback(VehicleInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        fragment.host.showLoading(false);
        ((BindFlowActivity) fragment.host).showFlow(R.id.flow_2, fragment.mInput.getText().toString());
    }

    @Override
    public void onFailure(ApiResponse response) {
        fragment.host.showLoading(false);
        MessageProxy.showError(fragment.host, response.getMessage());
    }
}
