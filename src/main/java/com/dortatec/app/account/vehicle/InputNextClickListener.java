/*
 * Checks and submits the plate typed in the first step of the binding flow. An empty input only
 * shows a warning; otherwise the adding-vehicle text is shown and the plate is posted to the bind
 * URL with fragment.requestCallback, whose handlers must hide the loading again.
 */
package com.dortatec.app.account.vehicle;

import android.text.TextUtils;
import android.view.View;

import com.dortatec.api.ApiRequest;
import com.dortatec.api.ApiUrls;
import com.dortatec.app.R;
import com.dortatec.app.support.MessageProxy;

/**
 * 绑定输入的车牌.
 */
class InputNextClickListener implements View.OnClickListener {

    private final VehicleInputFragment fragment;

    InputNextClickListener(VehicleInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final String number = fragment.mInput.getText().toString();
        if (TextUtils.isEmpty(number)) {
            MessageProxy.showWarning(fragment.getActivity(), R.string.valid_plate_blank);
            return;
        }
        fragment.host.showLoading(R.string.msg_adding_vehicle);
        new ApiRequest(ApiUrls.BIND_VEHICLE).put("number", number).send(fragment.requestCallback);
    }
}
