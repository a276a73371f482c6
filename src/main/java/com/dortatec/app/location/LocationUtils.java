/*
 * Converts between location objects and coordinate text in longitude-first "lng,lat" order, and
 * parseLatLng reverses the format methods. It also tests AMap results for failure and picks a city
 * or province name for display.
 */
package com.dortatec.app.location;

import android.location.Location;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;

/**
 * 位置与坐标文本的转换。坐标文本为“经度,纬度”。
 */
public final class LocationUtils {

    private LocationUtils() {
    }

    /**
     * @return null 或定位失败时为 true
     */
    public static boolean isInvalid(AMapLocation location) {
        return location == null || location.getErrorCode() != 0;
    }

    public static String formatCoords(double latitude, double longitude) {
        // Longitude comes first; latitude 31.2 and longitude 121.5 give "121.5,31.2".
        return longitude + "," + latitude;
    }

    public static String formatLatLng(LatLng latLng) {
        return latLng == null ? null : formatCoords(latLng.latitude, latLng.longitude);
    }

    public static String formatLocation(Location location) {
        return location == null ? null : formatCoords(location.getLatitude(), location.getLongitude());
    }

    /**
     * @return 坐标文本不正确时为 null
     */
    public static LatLng parseLatLng(String coords) {
        if (TextUtils.isEmpty(coords)) {
            return null;
        }
        final String[] parts = coords.split(",");
        // Exactly one comma is allowed; "121.5,31.2,0" splits into three parts and returns null.
        if (parts.length != 2) {
            return null;
        }
        try {
            // The parts are swapped back into LatLng's latitude-first order. Spaces around each
            // number are trimmed, and text that is not a number returns null.
            return new LatLng(Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[0].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * 城市名；直辖市等没有城市名时为省名.
     */
    public static String getCityOrProvince(AMapLocation location) {
        // The location must not be null; an empty or null city falls back to the province.
        return TextUtils.isEmpty(location.getCity()) ? location.getProvince() : location.getCity();
    }
}
