/*
 * Adapts an Activity to PermissionSource, sending permission requests, rationale checks and
 * activity launches through the Activity and ActivityCompat.
 */
package com.dortatec.permission.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;

/**
 * 权限请求的Activity
 */
class ActivitySource extends PermissionSource<Activity> {

    private final Class<? extends Activity> activityClass;

    ActivitySource(Activity activity) {
        super(activity);
        // Records the most specific of the three base classes. AppCompatActivity is tested first
        // because it is a FragmentActivity subclass.
        if (activity instanceof AppCompatActivity) {
            activityClass = AppCompatActivity.class;
        } else if (activity instanceof FragmentActivity) {
            activityClass = FragmentActivity.class;
        } else {
            activityClass = Activity.class;
        }
    }

    @Override
    public final Class<? extends Activity> getHostClass() {
        return activityClass;
    }

    @Override
    public boolean needsRationale(String... permissions) {
        // Returns true as soon as any permission needs a rationale; an empty list gives false.
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getTarget(), permission)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        getTarget().startActivityForResult(intent, requestCode);
    }

    @Override
    public void requestPermissions(int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(getTarget(), permissions, requestCode);
    }

    @Override
    public Context getContext() {
        return getTarget();
    }

    /*
     * AppCompatActivity只接受低16位的requestCode，高16位必须为0。
     *
     * @param requestCode 请求码
     * @return 是否有效的requestCode
     */
    @Override
    public boolean isRequestCodeValid(int requestCode) {
        // Other activities accept any code. For an AppCompatActivity, 65535 passes, while 65536
        // gives (65536 >> 16) & 0xFFFF = 1 and fails; negative codes fail because their high bits
        // are set.
        return !(getTarget() instanceof AppCompatActivity) || (((requestCode >> 16) & 0xFFFF) == 0);
    }
}
