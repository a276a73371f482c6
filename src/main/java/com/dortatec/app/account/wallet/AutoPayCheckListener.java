/*
 * Turns a checked limit option into an auto-pay request. The option's position in IDS selects the
 * limit in AMOUNTS and is stored in activity.mCurrentIndex before sending, because the result
 * callbacks and the on/off toggle read that index later.
 */
package com.dortatec.app.account.wallet;

import android.widget.CompoundButton;

import com.dortatec.api.ApiRequest;
import com.dortatec.api.ApiUrls;
import com.dortatec.app.R;

/**
 * 选中一个自动支付限额后提交.
 */
class AutoPayCheckListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * 四个选项的限额（分），顺序同 auto_pay_0 到 auto_pay_3.
     */
    static final int[] AMOUNTS = {3000, 5000, 10000, 15000};
    /**
     * Must stay aligned with AMOUNTS; for example, auto_pay_2 at index 2 sends 10000.
     */
    private static final int[] IDS = {R.id.auto_pay_0, R.id.auto_pay_1, R.id.auto_pay_2, R.id.auto_pay_3};

    private final AutoPayActivity activity;

    AutoPayCheckListener(AutoPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking fires this too, so returning here means only the newly checked option sends a
        // request.
        if (!isChecked) {
            return;
        }
        for (int i = 0; i < IDS.length; i++) {
            if (IDS[i] == buttonView.getId()) {
                activity.mCurrentIndex = i;
                new ApiRequest(ApiUrls.AUTO_PAY).put("limit", AMOUNTS[i]).send(activity.mUpdateCallback);
            }
        }
    }
}
