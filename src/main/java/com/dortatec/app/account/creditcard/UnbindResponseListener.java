/*
 * Reply to the unbind request. Success closes the unbind activity with RESULT_OK, and failure
 * re-enables the commit button and shows the server message.
 */
package com.dortatec.app.account.creditcard;

import android.app.Activity;

import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiResponse;
import com.dortatec.app.R;
import com.dortatec.app.support.MessageProxy;

/**
 * 已解绑：关闭解绑界面，返回 RESULT_OK.
 */
class UnbindResponseListener implements ApiCallback {

    private final CreditCardUnbindActivity activity;

    UnbindResponseListener(CreditCardUnbindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        MessageProxy.showSuccess(activity, R.string.msg_unbind_success);
        // The result is set before finish so the caller receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(ApiResponse response) {
        activity.mCommitButton.setEnabled(true);
        MessageProxy.showError(activity, response.getMessage());
    }
}
