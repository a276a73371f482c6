// Stand-in for ExitConfirm of yoojia's "fast" library (com.github.yoojia.fast), which no registry serves.
package com.github.yoojia.fast;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.Toast;

/** Asks for a second BACK press within 2.5 s before the activity may close. */
public class ExitConfirm {
    private static final long INTERVAL = 2500;

    private final Activity activity;
    private final int messageRes;
    private long lastBack = -INTERVAL;

    public ExitConfirm(Activity activity, int messageRes) {
        this.activity = activity;
        this.messageRes = messageRes;
    }

    /** True when the key is consumed: a first BACK shows the message, a second one in time is not. */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        final long now = SystemClock.uptimeMillis();
        if (now - lastBack < INTERVAL) {
            return false;
        }
        lastBack = now;
        Toast.makeText(activity, messageRes, Toast.LENGTH_SHORT).show();
        return true;
    }
}
