/*
 * Opens the more-settings screen. No login check is made.
 */
package com.dortatec.app.account.profile;

import android.content.Intent;
import android.view.View;

import com.dortatec.app.more.MoreActivity;

/**
 * 更多设置.
 */
class SettingClickListener implements View.OnClickListener {

    private final ProfileFragment fragment;

    SettingClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), MoreActivity.class));
    }
}
