/*
 * Moves the binding flow straight to flow_3 with the fragment's plate without sending any request;
 * the host must be a BindFlowActivity for the cast to work.
 */
package com.dortatec.app.account.vehicle;

import android.view.View;

import com.dortatec.app.R;

/**
 * 跳过认证，直接完成.
 */
class SkipClickListener implements View.OnClickListener {

    private final VehicleVerifyFragment fragment;

    SkipClickListener(VehicleVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((BindFlowActivity) fragment.host).showFlow(R.id.flow_3, fragment.number);
    }
}
