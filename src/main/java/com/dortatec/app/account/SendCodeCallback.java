/*
 * Handles the mobile lookup reply. Only a not-registered result or a failure restores the dialog
 * and inputs here; when exists is true they stay as they are for onSendStateChanged to carry on.
 */
package com.dortatec.app.account;

import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiResponse;
import com.dortatec.app.support.MessageProxy;

/**
 * 手机号查询的结果：是否已注册交给 onSendStateChanged.
 */
class SendCodeCallback implements ApiCallback {

    private final MobileVerifyFragment fragment;

    SendCodeCallback(MobileVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        // getBooleanValue gives false when the key is missing.
        final boolean exists = response.getData().getBooleanValue("exists");
        if (!exists) {
            fragment.loadingDialog.dismiss();
            fragment.setInputsEnabled(true);
        }
        fragment.onSendStateChanged(exists);
    }

    @Override
    public void onFailure(ApiResponse response) {
        fragment.loadingDialog.dismiss();
        fragment.setInputsEnabled(true);
        MessageProxy.showError(fragment.getActivity(), response.getMessage());
    }
}
