/*
 * Handles the limit request. Success stores the limit at activity.mCurrentIndex in AppSession
 * (index 1 gives 5000) and shows a message. Failure shows the error and re-applies the auto-pay
 * state held in AppSession, which this request left unchanged.
 */
package com.dortatec.app.account.wallet;

import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiResponse;
import com.dortatec.app.AppSession;
import com.dortatec.app.R;
import com.dortatec.app.support.MessageProxy;

/**
 * 限额已修改；失败时恢复原来的选项.
 */
class AutoPayRequestCallback implements ApiCallback {

    private final AutoPayActivity activity;

    AutoPayRequestCallback(AutoPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        AppSession.setAutoPayAmount(AutoPayCheckListener.AMOUNTS[activity.mCurrentIndex]);
        MessageProxy.showSuccess(activity, R.string.msg_modify_success);
    }

    @Override
    public void onFailure(ApiResponse response) {
        MessageProxy.showError(activity, response.getMessage());
        activity.applyAutoPayState(AppSession.isAutoPayEnabled());
    }
}
