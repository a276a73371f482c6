/*
 * Reply to the password change. Success shows a message, asks the application to restart the
 * session and closes the screen. Failure re-enables the button.
 */
package com.dortatec.app.account.profile;

import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiResponse;
import com.dortatec.app.R;
import com.dortatec.app.WangApplication;
import com.dortatec.app.support.MessageProxy;

/**
 * 密码已修改：所有会话失效，重新登录.
 */
class ChangePasswordCallback implements ApiCallback {

    private final ChangePasswordActivity activity;

    ChangePasswordCallback(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        MessageProxy.showSuccess(activity, R.string.msg_change_password_success);
        // notifyRestart runs before finish, the same order LogoutClickListener uses.
        WangApplication.notifyRestart();
        activity.finish();
    }

    @Override
    public void onFailure(ApiResponse response) {
        // The commit button was disabled when the request was sent. It is enabled again here so
        // the user can retry.
        activity.mCommitButton.setEnabled(true);
        MessageProxy.showError(activity, response.getMessage());
    }
}
