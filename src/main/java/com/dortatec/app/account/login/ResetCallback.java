/*
 * Reply to the final reset step. Success finishes the hosting activity, and failure shows the
 * message.
 */
package com.dortatec.app.account.login;

import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiResponse;
import com.dortatec.app.R;
import com.dortatec.app.support.MessageProxy;

/**
 * 密码已重设：关闭重设界面.
 */
class ResetCallback implements ApiCallback {

    private final ResetPasswordActivity$ResetSecondFragment fragment;

    ResetCallback(ResetPasswordActivity$ResetSecondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        MessageProxy.showSuccess(fragment.getActivity(), R.string.msg_reset_password_success);
        // The host activity is finished, not just the fragment, which closes the whole reset flow.
        fragment.getActivity().finish();
    }

    @Override
    public void onFailure(ApiResponse response) {
        MessageProxy.showError(fragment.getActivity(), response.getMessage());
    }
}
