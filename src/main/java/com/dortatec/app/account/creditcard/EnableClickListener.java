/*
 * Sets the shown card as the default card. The same object sends the request and receives its
 * reply.
 */
package com.dortatec.app.account.creditcard;

import android.view.View;

import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiRequest;
import com.dortatec.api.ApiResponse;
import com.dortatec.api.ApiUrls;
import com.dortatec.app.R;
import com.dortatec.app.support.MessageProxy;

/**
 * 设为默认银行卡，成功后关闭详情.
 */
class EnableClickListener implements View.OnClickListener, ApiCallback {

    private final CreditCardViewActivity activity;

    EnableClickListener(CreditCardViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // It passes itself as the callback, so the reply comes back to onSuccess and onFailure
        // below.
        new ApiRequest(ApiUrls.ENABLE_CREDIT_CARD).put("number", activity.card.getNumber()).send(this);
    }

    @Override
    public void onSuccess(ApiResponse response) {
        MessageProxy.showSuccess(activity, R.string.msg_default_card);
        // The activity finishes without setting a result code.
        activity.finish();
    }

    @Override
    public void onFailure(ApiResponse response) {
        // On failure the detail stays open.
        MessageProxy.showError(activity, response.getMessage());
    }
}
