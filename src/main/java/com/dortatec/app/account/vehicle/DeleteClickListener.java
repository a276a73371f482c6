/*
 * Acts as both the click handler of a row's delete button and the callback of the unbind request
 * it sends, reading the plate from the Vehicle stored as the view's tag. A success shows a message
 * and fetches the vehicle list again, so the fragment's rows are replaced; a failure only shows
 * the server's message.
 */
package com.dortatec.app.account.vehicle;

import android.view.View;

import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiRequest;
import com.dortatec.api.ApiResponse;
import com.dortatec.api.ApiUrls;
import com.dortatec.api.service.vehicle.objects.Vehicle;
import com.dortatec.app.R;
import com.dortatec.app.support.MessageProxy;

/**
 * 解绑车辆，成功后重新取回车辆列表.
 */
class DeleteClickListener implements View.OnClickListener, ApiCallback {

    private final VehicleListActivity.VehicleNumberListFragment fragment;

    DeleteClickListener(VehicleListActivity.VehicleNumberListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new ApiRequest(ApiUrls.UNBIND_VEHICLE).put("number", ((Vehicle) v.getTag()).number).send(this);
    }

    @Override
    public void onSuccess(ApiResponse response) {
        MessageProxy.showSuccess(fragment.getActivity(), R.string.msg_unbind_success);
        ApiRequest.send(ApiUrls.VEHICLE_LIST, new LoadVehiclesCallback(fragment, true));
    }

    @Override
    public void onFailure(ApiResponse response) {
        MessageProxy.showError(fragment.getActivity(), response.getMessage());
    }
}
