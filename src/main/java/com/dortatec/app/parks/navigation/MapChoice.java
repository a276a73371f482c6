/*
 * One entry in the list of ways to navigate: a label, shown through toString, plus either an
 * installed map app that builds the launch Intent or, for builtInMap, an override that opens the
 * AMap route page. The label-only constructor leaves mapApp null, so the base navigate does
 * nothing for such an entry unless it overrides navigate.
 */
package com.dortatec.app.parks.navigation;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.githang.android.snippet.maps.MapApp;
import com.dortatec.app.AppSession;
import com.dortatec.app.location.LocationUtils;

/**
 * 地图选择.
 */
public class MapChoice {
    static MapChoice builtInMap = new MapChoice("内置地图") {
        @Override
        public void navigate(Context context, String pkgName, double lat, double lng, String title, String coordinateType) {
            // The start point is parsed from the session's stored location text; the end is the
            // target at lat and lng with its title.
            final Poi start = new Poi("", LocationUtils.parseLatLng(AppSession.getLocationText()), "");
            final Poi end = new Poi(title, new LatLng(lat, lng), "");
            final AmapNaviParams naviParams = new AmapNaviParams(start, null, end, AmapNaviType.DRIVER, AmapPageType.NAVI);
            // Opened on the application context, so the passed context only supplies that.
            AmapNaviPage.getInstance().showRouteActivity(context.getApplicationContext(), naviParams, null);
        }
    };
    private final String label;
    private final MapApp mapApp;

    MapChoice(String label) {
        this.label = label;
        this.mapApp = null;
    }

    MapChoice(MapApp app) {
        label = app.getAppName();
        mapApp = app;
    }

    void navigate(Context context, String pkgName, double lat, double lng, String title, String coordinateType) {
        if (null != mapApp) {
            // pkgName and coordinateType go straight into the app's launch Intent.
            context.startActivity(mapApp.getIntent(pkgName, lat, lng, title, coordinateType));
        }
    }

    @Override
    public String toString() {
        // The action list shows this label for the entry.
        return label;
    }
}
