/*
 * Handles the on/off request. Success reads the toggle: on stores the limit at
 * activity.mCurrentIndex, off stores 0, and the screen is updated to match. Failure shows the
 * error and puts the toggle back to what AppSession last held, since the failed request did not
 * change that value.
 */
package com.dortatec.app.account.wallet;

import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiResponse;
import com.dortatec.app.AppSession;
import com.dortatec.app.support.MessageProxy;

/**
 * 自动支付已打开或关闭；失败时开关恢复原状.
 */
class AutoPayStateCallback implements ApiCallback {

    private final AutoPayActivity activity;

    AutoPayStateCallback(AutoPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        final boolean on = activity.mToggleButton.isChecked();
        AppSession.setAutoPayAmount(on ? AutoPayCheckListener.AMOUNTS[activity.mCurrentIndex] : 0);
        activity.applyAutoPayState(on);
    }

    @Override
    public void onFailure(ApiResponse response) {
        MessageProxy.showError(activity, response.getMessage());
        if (AppSession.isAutoPayEnabled()) {
            activity.mToggleButton.setToggleOn();
        } else {
            activity.mToggleButton.setToggleOff();
        }
    }
}
