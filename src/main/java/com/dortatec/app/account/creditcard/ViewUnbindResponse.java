/*
 * Reply to unbinding from the detail view. Success closes the detail with RESULT_OK, and failure
 * only shows the message.
 */
package com.dortatec.app.account.creditcard;

import android.app.Activity;

import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiResponse;
import com.dortatec.app.R;
import com.dortatec.app.support.MessageProxy;

/**
 * 银行卡已解绑：关闭详情.
 */
class ViewUnbindResponse implements ApiCallback {

    private final CreditCardViewActivity activity;

    ViewUnbindResponse(CreditCardViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        MessageProxy.showSuccess(activity, R.string.msg_unbind_success);
        // Setting RESULT_OK before finish lets the opener tell that the card is gone.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(ApiResponse response) {
        MessageProxy.showError(activity, response.getMessage());
    }
}
