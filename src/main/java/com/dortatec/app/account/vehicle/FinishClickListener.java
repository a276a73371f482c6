/*
 * Ends the binding flow by setting RESULT_OK on the fragment's activity and then finishing it, so
 * the screen that started the flow gets the result.
 */
package com.dortatec.app.account.vehicle;

import android.app.Activity;
import android.view.View;

/**
 * 绑定完成，关闭流程.
 */
class FinishClickListener implements View.OnClickListener {

    private final VehicleSuccessFragment fragment;

    FinishClickListener(VehicleSuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().setResult(Activity.RESULT_OK);
        fragment.getActivity().finish();
    }
}
