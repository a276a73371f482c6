/*
 * Shows short messages as CustomToast popups in four styles. Each public overload resolves a
 * string resource if given one and funnels into show with a kind code that picks the toast method:
 * 0 plain message, 1 warning, 2 success, 3 failure. Calls from a background thread are re-posted
 * to the main looper, so any thread may call these methods.
 */
package com.dortatec.app.support;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * 提示消息，以带图标的 Toast 显示；在其他线程调用时转到主线程显示.
 */
public final class MessageProxy {

    /**
     * Bound to the main looper once, so work posted from any thread runs on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MessageProxy() {
    }

    public static void showMessage(Context context, int resId) {
        showMessage(context, context.getString(resId));
    }

    public static void showMessage(Context context, String message) {
        show(context, message, 0);
    }

    public static void showWarning(Context context, int resId) {
        showWarning(context, context.getString(resId));
    }

    public static void showWarning(Context context, String message) {
        show(context, message, 1);
    }

    public static void showSuccess(Context context, int resId) {
        showSuccess(context, context.getString(resId));
    }

    public static void showSuccess(Context context, String message) {
        show(context, message, 2);
    }

    public static void showError(Context context, int resId) {
        showError(context, context.getString(resId));
    }

    public static void showError(Context context, String message) {
        show(context, message, 3);
    }

    private static void show(final Context context, final String message, final int kind) {
        // Null or empty text shows nothing, including an empty string resource.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Off the main thread the same call is re-posted and this one returns; the re-posted call
        // then passes this check and shows the toast.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    show(context, message, kind);
                }
            });
            return;
        }
        final CustomToast toast = CustomToast.create(context);
        switch (kind) {
            case 1:
                toast.showWarning(message);
                break;
            case 2:
                toast.showSuccess(message);
                break;
            case 3:
                toast.showFailure(message);
                break;
            // Any code other than 1, 2 or 3, including 0, uses the plain style.
            default:
                toast.showMessage(message);
                break;
        }
    }
}
