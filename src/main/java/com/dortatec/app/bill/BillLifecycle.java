/*
 * Holds one static ParkingMarketSupport and forwards the activity register and unregister calls
 * and reset to it; bill screens register in onCreate and unregister in onDestroy.
 */
package com.dortatec.app.bill;

import android.app.Activity;

import com.dortatec.app.support.ParkingMarketSupport;

/**
 * 账单生命周期管理。
 */
public class BillLifecycle {

    private static ParkingMarketSupport support = new ParkingMarketSupport();

    public static void register(Activity activity) {
        support.register(activity);
    }

    public static void unregister(Activity activity) {
        support.unregister(activity);
    }

    public static void clear() {
        support.reset();
    }
}
