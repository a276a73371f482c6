/*
 * Handles the bind reply. If the data carries a "tn" value, the UnionPay flow is started with it.
 * Otherwise the bind activity closes with RESULT_OK.
 */
package com.dortatec.app.account.creditcard;

import android.app.Activity;

import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiResponse;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.app.support.UnionPayHelper;

/**
 * 绑定的结果：需要银联验证时（返回 tn）打开银联，否则绑定完成.
 */
class BindResponseListener implements ApiCallback {

    private final CreditCardBindActivity activity;

    BindResponseListener(CreditCardBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        // A null data object and a missing "tn" key both give null, which takes the direct-success
        // path.
        final String tn = response.getData() == null ? null : response.getData().getString("tn");
        if (tn != null) {
            // On this path the activity stays open and the commit button is not re-enabled here.
            // The UnionPay outcome arrives through a separate callback.
            UnionPayHelper.pay(activity, tn);
        } else {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onFailure(ApiResponse response) {
        // The commit button is re-enabled so the user can try again after an error.
        activity.mCommitButton.setEnabled(true);
        MessageProxy.showError(activity, response.getMessage());
    }
}
