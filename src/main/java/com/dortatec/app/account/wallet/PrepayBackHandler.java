/*
 * Closes the prepay result screen with RESULT_OK. setResult comes before finish so the result goes
 * out with the closing.
 */
package com.dortatec.app.account.wallet;

import android.app.Activity;
import android.view.View;

/**
 * 充值完成，返回时：返回 RESULT_OK 并关闭.
 */
class PrepayBackHandler implements View.OnClickListener {

    private final PrepayOKActivity activity;

    PrepayBackHandler(PrepayOKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
