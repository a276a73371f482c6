/*
 * Sends each toggle change to the push-setting endpoint as "enabled". The result goes to the
 * activity's settingsListener.
 */
package com.dortatec.app.messages;

import com.dortatec.api.ApiRequest;
import com.dortatec.api.ApiUrls;
import com.dortatec.widget.ToggleButton;

/**
 * 打开或关闭推送，提交到服务器.
 */
class ToggleChangedListener implements ToggleButton.OnToggleChanged {

    private final MessageSettingActivity activity;

    ToggleChangedListener(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean on) {
        new ApiRequest(ApiUrls.PUSH_SETTING).put("enabled", on).send(activity.settingsListener);
    }
}
