/*
 * Tracks in private preferences whether the guide for version 4 has been seen: markUserGuideShown
 * stores 4, after which shouldShowUserGuide returns false.
 */
package com.dortatec.app.start;

import android.app.Activity;
import android.content.SharedPreferences;

public class UserGuideHelper {

    // 已记录的向导版本低于 4 时需要显示向导
    public static boolean shouldShowUserGuide(Activity activity) {
        // A missing key reads as 0, so a fresh install sees the guide.
        return getUserGuidePrefs(activity).getInt("userGuideVersion", 0) < 4;
    }

    private static SharedPreferences getUserGuidePrefs(Activity activity) {
        return activity.getSharedPreferences("com.dortatec.app_user-guide", Activity.MODE_PRIVATE);
    }

    public static void markUserGuideShown(Activity activity) {
        getUserGuidePrefs(activity).edit().putInt("userGuideVersion", 4).apply();
    }
}
