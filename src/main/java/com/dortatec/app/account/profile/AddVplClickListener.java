/*
 * Opens the vehicle plate binding flow when mLoggedIn is true, otherwise a closable login screen.
 */
package com.dortatec.app.account.profile;

import android.content.Intent;
import android.view.View;

import com.dortatec.app.account.login.mobile.LoginMobileActivity;
import com.dortatec.app.vehicle.bind.BindFlowActivity;

/**
 * 添加车牌；未登录时先登录.
 */
class AddVplClickListener implements View.OnClickListener {

    private final ProfileFragment fragment;

    AddVplClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Login state is checked on each tap. After logging in, the user has to tap again to reach
        // the flow.
        fragment.startActivity(fragment.mLoggedIn ? new Intent(fragment.getActivity(), BindFlowActivity.class)
                : LoginMobileActivity.loginWithClosableIntent(fragment.getActivity()));
    }
}
