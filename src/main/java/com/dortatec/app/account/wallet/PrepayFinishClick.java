/*
 * Does the same as PrepayBackHandler for the finish button: RESULT_OK is set first and the
 * activity then finishes, so either exit reports success.
 */
package com.dortatec.app.account.wallet;

import android.app.Activity;
import android.view.View;

/**
 * 充值完成，点击完成：返回 RESULT_OK 并关闭.
 */
class PrepayFinishClick implements View.OnClickListener {

    private final PrepayOKActivity activity;

    PrepayFinishClick(PrepayOKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
