/*
 * Button on the nearby list that opens MainActivity from the fragment's host activity.
 */
package com.dortatec.app.parks;

import android.content.Intent;
import android.view.View;

import com.dortatec.app.main.MainActivity;

/**
 * 在地图上查看附近停车场（首页地图）.
 */
class MapButtonListener implements View.OnClickListener {

    private final NearbyListFragment fragment;

    MapButtonListener(NearbyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getActivity is read at click time, and it supplies the intent's context.
        fragment.startActivity(new Intent(fragment.getActivity(), MainActivity.class));
    }
}
