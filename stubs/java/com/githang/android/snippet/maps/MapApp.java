// Stand-in for MapApp of the android-snippet library (com.githang.android.snippet.maps), which no registry serves.
package com.githang.android.snippet.maps;

import android.content.Intent;
import android.net.Uri;

/** The map apps that can navigate to a point, each through its own URI scheme. */
public enum MapApp {
    AMAP("com.autonavi.minimap", "高德地图") {
        @Override
        String uri(String src, double lat, double lng, String name, String coordType) {
            // dev=1 asks AMap to shift WGS-84 coordinates; gcj02 needs none.
            return "androidamap://navi?sourceApplication=" + src + "&poiname=" + name
                    + "&lat=" + lat + "&lon=" + lng + "&dev=" + ("wgs84".equals(coordType) ? 1 : 0);
        }
    },
    BAIDU("com.baidu.BaiduMap", "百度地图") {
        @Override
        String uri(String src, double lat, double lng, String name, String coordType) {
            return "baidumap://map/direction?destination=latlng:" + lat + "," + lng + "|name:" + name
                    + "&coord_type=" + coordType + "&src=" + src;
        }
    },
    TENCENT("com.tencent.map", "腾讯地图") {
        @Override
        String uri(String src, double lat, double lng, String name, String coordType) {
            return "qqmap://map/routeplan?type=drive&to=" + name + "&tocoord=" + lat + "," + lng
                    + "&referer=" + src;
        }
    };

    final String packageName;
    private final String appName;

    MapApp(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }

    abstract String uri(String src, double lat, double lng, String name, String coordType);

    public String getAppName() {
        return appName;
    }

    /** Navigation to the point, sent to this map app; src names the calling app. */
    public Intent getIntent(String src, double lat, double lng, String name, String coordType) {
        final Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(uri(Uri.encode(src), lat, lng, Uri.encode(name), coordType)));
        intent.setPackage(packageName);
        return intent;
    }
}
