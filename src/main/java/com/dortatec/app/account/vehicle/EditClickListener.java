/*
 * Opens VehicleDetailActivity for the Vehicle tagged on the clicked row, copying its plate and
 * status into a VehicleNumber sent as the "extra-data" extra.
 */
package com.dortatec.app.account.vehicle;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.dortatec.api.service.vehicle.objects.Vehicle;

/**
 * 查看车辆详情.
 */
class EditClickListener implements View.OnClickListener {

    private final VehicleListActivity.VehicleNumberListFragment fragment;

    EditClickListener(VehicleListActivity.VehicleNumberListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final Vehicle vehicle = (Vehicle) v.getTag();
        final VehicleNumber number = new VehicleNumber();
        number.setNumber(vehicle.number);
        // A null status is sent as 0, so it arrives the same as a status whose ordinal() is 0.
        number.setStatus(vehicle.status == null ? 0 : vehicle.status.ordinal());
        fragment.startActivity(new Intent(fragment.getActivity(), VehicleDetailActivity.class).putExtra("extra-data", (Parcelable) number));
    }
}
