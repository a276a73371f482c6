/*
 * Shows a fixed toast at most once in each 2.5-second window. tryShowToast shows the toast and
 * sets toastShowing only when the flag is clear. resetTask, posted to a main-looper handler,
 * clears the flag again. The activity serves as the toast's context.
 */
package com.dortatec.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 频率限制Toast
 */
public class ToastThrottle {

    private final int messageId;
    private final Activity activity;
    private final Handler handler;
    private final AtomicBoolean toastShowing;
    /**
     * Runs on the main thread through handler and reopens the window for the next toast.
     */
    private final Runnable resetTask = new Runnable(){

        @Override
        public void run() {
            toastShowing.set(false);
        }
    };

    public ToastThrottle(Activity activity, int messageId) {
        toastShowing = new AtomicBoolean(false);
        this.activity = activity;
        this.messageId = messageId;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 尝试显示Toast
     *
     * @return 是否成功弹出提示
     */
    public boolean tryShowToast() {
        boolean success = false;

        if (!toastShowing.get()) {
            toastShowing.set(true);
            Toast.makeText(activity, messageId, Toast.LENGTH_SHORT).show();
            // 2.5秒后强制设置为false
            handler.postDelayed(resetTask, 2500);
            success = true;
        }

        return success;
    }
}
