/*
 * Search button on NearbyMapActivity; a click opens SearchActivity through the activity's
 * startActivity(Class) helper.
 */
package com.dortatec.app.parks;

import android.view.View;

/**
 * 搜索停车场.
 */
class MapSearchButtonListener implements View.OnClickListener {

    private final NearbyMapActivity activity;

    MapSearchButtonListener(NearbyMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(SearchActivity.class);
    }
}
