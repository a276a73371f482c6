/*
 * Opens the vehicle list when mLoggedIn is true, otherwise a closable login screen.
 */
package com.dortatec.app.account.profile;

import android.content.Intent;
import android.view.View;

import com.dortatec.app.account.login.mobile.LoginMobileActivity;
import com.dortatec.app.vehicle.list.VehicleListActivity;

/**
 * 我的车辆；未登录时先登录.
 */
class VehicleClickListener implements View.OnClickListener {

    private final ProfileFragment fragment;

    VehicleClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Login state is checked on each tap. After logging in, the user must tap again to reach
        // the list.
        fragment.startActivity(fragment.mLoggedIn ? new Intent(fragment.getActivity(), VehicleListActivity.class)
                : LoginMobileActivity.loginWithClosableIntent(fragment.getActivity()));
    }
}
