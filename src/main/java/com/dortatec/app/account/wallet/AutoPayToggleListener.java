/*
 * Sends an auto-pay request on each toggle. Switching on posts the selected limit (index 2 posts
 * 10000); switching off posts 0. activity.mToggleCallback handles the result.
 */
package com.dortatec.app.account.wallet;

import com.dortatec.api.ApiRequest;
import com.dortatec.api.ApiUrls;
import com.dortatec.widget.ToggleButton;

/**
 * 打开自动支付时提交所选限额，关闭时提交 0.
 */
class AutoPayToggleListener implements ToggleButton.OnToggleChanged {

    private final AutoPayActivity activity;

    AutoPayToggleListener(AutoPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean on) {
        new ApiRequest(ApiUrls.AUTO_PAY)
                .put("limit", on ? AutoPayCheckListener.AMOUNTS[activity.mCurrentIndex] : 0)
                .send(activity.mToggleCallback);
    }
}
