/*
 * Search button on NearbyListFragment; a click starts SearchParkActivity, using the fragment's
 * host activity as the context.
 */
package com.dortatec.app.parks;

import android.content.Intent;
import android.view.View;

import com.dortatec.app.parks.search.SearchParkActivity;

/**
 * 搜索停车场.
 */
class SearchButtonListener implements View.OnClickListener {

    private final NearbyListFragment fragment;

    SearchButtonListener(NearbyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), SearchParkActivity.class));
    }
}
