/*
 * Caches the user's last GPS position as a formatted string in a private SharedPreferences file,
 * converting through LocationUtils in both directions.
 */
package com.dortatec.app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.amap.api.maps.model.LatLng;
import com.dortatec.app.WangApplication;
import com.dortatec.app.location.LocationUtils;

/**
 * 保存缓存的位置信息。
 */
public class LocationStorage {
    private volatile static SharedPreferences cachedPrefs = null;

    /**
     * Fetched lazily without a lock; a race can call getSharedPreferences twice, and the platform
     * returns the same instance for the same name.
     */
    private static SharedPreferences prefs() {
        if (cachedPrefs == null) {
            cachedPrefs = WangApplication.app().getSharedPreferences("com.dortatec.app_cache", Context.MODE_PRIVATE);
        }
        return cachedPrefs;
    }

    public static LatLng getUserGps() {
        final String userGps = prefs().getString("user_gps", null);
        if (userGps != null) {
            return LocationUtils.parseLatLng(userGps);
        }
        // Null when no position has been saved yet.
        return null;
    }

    public static void saveUserGps(Location location) {
        // A null location leaves the stored value unchanged.
        if (location != null) {
            prefs().edit().putString("user_gps", LocationUtils.formatLocation(location)).apply();
        }
    }
}
