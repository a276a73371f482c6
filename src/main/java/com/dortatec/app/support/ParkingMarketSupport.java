/*
 * Keeps a list of open activities so that reset can finish all of them at once.
 */
package com.dortatec.app.support;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组相关界面：登记打开的界面，需要时一起关闭.
 */
public class ParkingMarketSupport {

    private final List<Activity> activities = new ArrayList<>();

    public void register(Activity activity) {
        activities.add(activity);
    }

    public void unregister(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有登记的界面.
     */
    public void reset() {
        // Iterates over a copy so an unregister call made while finishing cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
