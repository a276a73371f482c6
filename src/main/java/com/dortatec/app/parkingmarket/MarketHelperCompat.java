/*
 * Static access to its own ParkingMarketSupport instance, which is separate from the one held by
 * MarketHelper, so calls made here never reach MarketHelper's instance.
 */
package com.dortatec.app.parkingmarket;

import android.app.Activity;

import com.dortatec.app.support.ParkingMarketSupport;

public class MarketHelperCompat {

    private static final ParkingMarketSupport support = new ParkingMarketSupport();

    public static void register(Activity activity) {
        support.register(activity);
    }

    public static void unregister(Activity activity) {
        support.unregister(activity);
    }

    public static void reset() {
        support.reset();
    }
}
