/*
 * Static access to one ParkingMarketSupport instance, created when the class loads, so register,
 * unregister and reset from any activity all act on that same object.
 */
package com.dortatec.app.parkingmarket;

import android.app.Activity;

import com.dortatec.app.support.ParkingMarketSupport;

public class MarketHelper {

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
