/*
 * Handles the code verification reply, reading mobile and code from the fields at reply time, so
 * those values are what onVerifySuccess receives. Failure only shows the server message and does
 * not touch the dialog or inputs.
 */
package com.dortatec.app.account;

import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiResponse;
import com.github.yoojia.fireeye.FormValidator;
import com.dortatec.app.support.MessageProxy;

/**
 * 验证码正确：交给 onVerifySuccess.
 */
class SubmitCodeCallback implements ApiCallback {

    private final MobileVerifyFragment fragment;

    SubmitCodeCallback(MobileVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        fragment.onVerifySuccess(FormValidator.getText(fragment.mMobile), FormValidator.getText(fragment.mCode));
    }

    @Override
    public void onFailure(ApiResponse response) {
        MessageProxy.showError(fragment.getActivity(), response.getMessage());
    }
}
