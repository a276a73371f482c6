/*
 * Handles the result of the push-setting request. On success it saves the toggle's current state
 * to the session. On failure it shows the error and sets the toggle back to the saved state.
 */
package com.dortatec.app.messages;

import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiResponse;
import com.dortatec.app.AppSession;
import com.dortatec.app.support.MessageProxy;

/**
 * 推送设置的结果：成功时记住开关状态，失败时恢复开关.
 */
class PushSettingCallback implements ApiCallback {

    private final MessageSettingActivity activity;

    PushSettingCallback(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        AppSession.setPushEnabled(activity.mToggleButton.isChecked());
    }

    @Override
    public void onFailure(ApiResponse response) {
        MessageProxy.showError(activity, response.getMessage());
        // The session still holds the value from before this request, so it decides where the
        // toggle is restored to.
        if (AppSession.isPushEnabled()) {
            activity.mToggleButton.setToggleOn();
        } else {
            activity.mToggleButton.setToggleOff();
        }
    }
}
