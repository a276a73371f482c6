/*
 * Keeps one continuous location controller in a static field. start creates and starts it, stop
 * destroys it and clears the field, and isStarted reports whether the field is set.
 */
package com.dortatec.app.support;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.dortatec.app.location.ContinuousLocationCallback;
import com.dortatec.app.location.ContinuousLocationController;

/**
 * 旧版主界面存在期间在后台持续定位，用户位置保存在 LocationStorage.
 */
public final class BackgroundService {

    private static ContinuousLocationController controller;

    private BackgroundService() {
    }

    public static boolean isStarted() {
        return controller != null;
    }

    public static void start(Context context) {
        controller = new ContinuousLocationController.ContinuousLocationImpl(context, new ContinuousLocationCallback() {
            @Override
            public void onLocation(AMapLocation location) {
                // 位置由定位控制器保存
            }
        });
        controller.startLocation();
    }

    public static void stop() {
        if (controller != null) {
            controller.destroy();
            // Clearing the field makes isStarted return false and lets a later start build a new
            // controller.
            controller = null;
        }
    }
}
