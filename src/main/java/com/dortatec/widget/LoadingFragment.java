/*
 * Adds resource helpers and loading-indicator shortcuts to fragments. The activity given to
 * onAttach is kept. Each loading method first checks it with isActivityAlive, then hands the call
 * to that activity as a BaseActivity.
 */
package com.dortatec.widget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.res.ResourcesCompat;

import com.dortatec.app.R;

public class LoadingFragment extends PermissionFragment {

    private Activity hostActivity;

    public int getColor(@ColorRes int resId) {
        return ResourcesCompat.getColor(getResources(), resId, null);
    }

    public Drawable getDrawable(@DrawableRes int resId) {
        return ResourcesCompat.getDrawable(getResources(), resId, null);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.hostActivity = activity;
    }

    public void hideLoading() {
        final Activity activity = hostActivity;
        if (isActivityAlive(activity)) {
            ((BaseActivity) activity).showLoading(false);
        }
    }

    public void showLoading() {
        final Activity activity = hostActivity;
        if (isActivityAlive(activity)) {
            ((BaseActivity) activity).showLoading(true);
        }
    }

    public void showLoading(int tipRes) {
        final Activity activity = hostActivity;
        if (isActivityAlive(activity)) {
            ((BaseActivity) activity).showLoading(tipRes);
        }
    }

    public void showDelayedLoading() {
        final Activity activity = hostActivity;
        if (isActivityAlive(activity)) {
            ((BaseActivity) activity).showLoadingIfAfter(R.string.tip_loading_hard_delay, 800);
        }
    }

    public boolean isActivityGone() {
        // Unlike the loading methods, this checks getActivity() rather than the activity stored in
        // onAttach.
        Activity activity = getActivity();
        return !isActivityAlive(activity);
    }

    public static boolean isActivityAlive(Activity activity) {
        // isDestroyed exists only from API 17, so older versions check only for null and
        // isFinishing. A finishing activity gives false on any version.
        return activity != null && !activity.isFinishing() && (Build.VERSION.SDK_INT < 17 || !activity.isDestroyed());
    }
}
