// Stand-in for MapUtil of the android-snippet library (com.githang.android.snippet.maps), under the name MapUtils the code calls; no registry serves it.
package com.githang.android.snippet.maps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public class MapUtils {

    public static boolean isGpsEnabled(Context context) {
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** The map apps installed on this device. */
    public static List<MapApp> getMapApps(Context context) {
        final PackageManager pm = context.getPackageManager();
        final List<MapApp> apps = new ArrayList<>();
        for (MapApp app : MapApp.values()) {
            try {
                pm.getPackageInfo(app.packageName, 0);
                apps.add(app);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return apps;
    }

    public static void openGpsSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
