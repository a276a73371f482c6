/*
 * Starts the plate binding flow from the empty-vehicle state screen, using the fragment's activity
 * as the context.
 */
package com.dortatec.app.state;

import android.content.Intent;
import android.view.View;

import com.dortatec.app.vehicle.bind.BindFlowActivity;

/**
 * 没有车辆时：去绑定车牌.
 */
class BindClickListener implements View.OnClickListener {

    private final EmptyVehicleFragment fragment;

    BindClickListener(EmptyVehicleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), BindFlowActivity.class));
    }
}
