/*
 * Base activity that gives each screen a custom title bar, a white status bar, a lazily created
 * loading dialog and a helper for reading the launch intent. initActionBar builds a TitleBar over
 * the action bar's custom view, and setTitle and the setActionBar methods all go through it, so
 * they need a support action bar. Both the title bar's back button and the hardware back key ask
 * interceptBack first; a subclass returns true from it to keep the screen open.
 */
package com.dortatec.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.View;

import com.githang.statusbar.StatusBarCompat;
import com.dortatec.app.R;
import com.dortatec.app.support.MessageProxy;

public abstract class BaseActivity extends PermissionActivity {
    private LoadingDialog loadingDialog;
    private TitleBar actionBarHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses may override initActionBar; without a support action bar actionBarHelper
        // stays null.
        initActionBar();
    }

    protected void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.action_bar_title);
            actionBar.show();

            View customView = actionBar.getCustomView();
            actionBarHelper = new TitleBar(customView);
            actionBarHelper.setLeftButton(R.drawable.ic_nav_back, new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!interceptBack()) {
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        applyStatusBar();
    }

    protected void applyStatusBar() {
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is checked; returning true consumes it, and every other key goes to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && interceptBack()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setActionBarBack(boolean visibility) {
        // Same effect as setActionBarLeftEnabled: both only toggle the left button's visibility.
        actionBarHelper.setLeftVisible(visibility);
    }

    @Override
    public void setTitle(int titleRes) {
        actionBarHelper.setTitle(titleRes);
    }

    @Override
    public void setTitle(CharSequence text) {
        actionBarHelper.setTitle(text);
    }

    public void setActionBarLeftIcon(int drawableRes, View.OnClickListener listener) {
        actionBarHelper.setLeftButton(drawableRes, listener);
    }

    public void setActionBarLeftText(int textRes, View.OnClickListener listener) {
        actionBarHelper.setLeftTextButton(textRes, listener);
    }

    public void setActionBarRightIcon(int iconRes, View.OnClickListener listener) {
        actionBarHelper.setRightButton(iconRes, listener);
    }

    public void setActionBarRightText(int textRes, View.OnClickListener listener) {
        actionBarHelper.setRightTextButton(textRes, listener);
    }

    public void setActionBarLeftEnabled(boolean enabled) {
        actionBarHelper.setLeftVisible(enabled);
    }

    public void setActionBarRightEnabled(boolean enabled) {
        actionBarHelper.setRightVisible(enabled);
    }

    protected void resetActionBar() {
        actionBarHelper.reset();
    }

    protected boolean interceptBack() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that may still be showing so it is not left attached once the
        // activity is gone.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * A null intent is turned into an IllegalArgumentException so it takes the same path as bad
     * data from the consumer: an IllegalArgumentException or ClassCastException is printed, a
     * warning message shown and the activity finished. Other exceptions propagate.
     */
    protected void parseIntent(IntentConsumer consumer) {
        Intent i = getIntent();
        try {
            if (i == null) {
                throw new IllegalArgumentException();
            }
            consumer.consume(i);
        } catch (IllegalArgumentException | ClassCastException e) {
            e.printStackTrace();
            MessageProxy.showMessage(this, R.string.warning_illegal_data);
            finish();
        }
    }


    public void showLoading(int labelRes) {
        ensureLoadingDialog();
        loadingDialog.setMessage(labelRes);
        showLoading(true);
    }

    public void showLoadingIfAfter(int labelRes, int delayMs) {
        ensureLoadingDialog();
        loadingDialog.setMessage(labelRes);
        // Sets the message now and leaves the timing to showDelayed.
        loadingDialog.showDelayed(delayMs);
    }

    public void showLoading(boolean show) {
        ensureLoadingDialog();
        // ensureLoadingDialog creates the dialog even when only hiding, so dismissing before any
        // show is allowed.
        if (show) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    public int getColorCompat(int id) {
        return ResourcesCompat.getColor(getResources(), id, getTheme());
    }

    public boolean isLoading() {
        // False when no dialog has been created yet.
        return loadingDialog != null && loadingDialog.isShowing();
    }

    private void ensureLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected boolean isActivityAlive() {
        // isDestroyed exists only from API 17, so on older releases only isFinishing decides.
        return !(isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()));
    }

    public interface IntentConsumer {
        void consume(Intent intent);
    }

    /**
     * Shortcut for start activity
     */
    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void startActivityForResult(Class<? extends Activity> clazz, int requestCode) {
        startActivityForResult(new Intent(this, clazz), requestCode);
    }

    public static BaseActivity from(Activity activity) {
        // Plain cast: any activity not extending BaseActivity throws ClassCastException.
        return (BaseActivity) activity;
    }
}
