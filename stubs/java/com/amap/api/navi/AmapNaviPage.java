// Stand-in for the AMap navigation SDK page API (com.amap.api.navi.AmapNaviPage): opens nothing and
// keeps the last parameters for a test.
package com.amap.api.navi;

import android.content.Context;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    private AmapNaviParams lastParams;

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        lastParams = params;
    }

    /** Test hook: the parameters of the last showRouteActivity, or null. */
    public AmapNaviParams getLastTestParams() {
        return lastParams;
    }
}
