/*
 * Handles the send result. On success it clears and re-enables the input, then reloads the
 * feedback list. On failure it re-enables both the input and the send button and shows the error.
 */
package com.dortatec.app.setting;

import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiResponse;
import com.dortatec.app.support.MessageProxy;

/**
 * 反馈已发送：清空输入，重新加载反馈记录.
 */
class SendFeedbackCallback implements ApiCallback {

    private final FeedbackActivity activity;

    SendFeedbackCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        activity.mInput.setText(null);
        activity.mInput.setEnabled(true);
        activity.loadFeedbacks();
    }

    @Override
    public void onFailure(ApiResponse response) {
        activity.mInput.setEnabled(true);
        activity.mSend.setEnabled(true);
        MessageProxy.showError(activity, response.getMessage());
    }
}
