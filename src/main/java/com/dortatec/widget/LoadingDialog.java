/*
 * Shows a loading dialog that cannot be cancelled, can appear after a delay, and swaps to a second
 * hint if it stays up for a long time. showDelayed posts a show message and a hint message to
 * timeoutHandler. dismiss cancels both through cancelTimers and sets dismissRequested, so a show
 * message that arrives afterwards is ignored. A dismiss called off the main thread is forwarded to
 * dismissHandler, which runs on the constructing thread's looper; both Handlers need that thread
 * to have a Looper.
 */
package com.dortatec.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.res.ResourcesCompat;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dortatec.app.R;

public class LoadingDialog extends Dialog {
    /**
     * The show request is sent as a literal 0, the same value as msgDismiss, and only the
     * receiving Handler tells the two apart.
     */
    private final int msgDismiss = 0;
    private final int msgFinish = 1;
    private final int msgHint = 2;

    private final Handler timeoutHandler;
    private final Handler dismissHandler;
    private TextView messageView;
    private Activity activity;
    private boolean dismissRequested = false;
    private OnLoadingFinishedListener completionListener;

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);

        timeoutHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Every message other than msgHint is treated as the show request.
                if (msg.what == msgHint) {
                    messageView.setText(R.string.tip_loading_hard_delay2);
                } else {
                    // Skips showing if dismiss came first, or if the host activity is finishing or
                    // destroyed and can no longer take a dialog window.
                    if (!dismissRequested && !isActivityGone()) {
                        show();
                    }
                    // Cleared after every show message, whether or not the dialog was shown.
                    dismissRequested = false;
                }
                return true;
            }
        });

        dismissHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case msgDismiss:
                        dismiss();
                        break;
                    case msgFinish:
                        dismiss();
                        // The completion listener runs only after dismiss, and only if one is set.
                        if (msg.what == msgFinish && completionListener != null) {
                            completionListener.onFinished();
                        }
                        break;
                }
                return true;
            }
        });

        if (context instanceof Activity) {
            activity = (Activity) context;
        }

        setContentView(R.layout.dialog_loading);
        tintProgressBar();
        setCancelable(false);

        messageView = (TextView) findViewById(R.id.message);
    }

    /**
     * Returns false when the context is not an Activity. isDestroyed exists only from API 17, so
     * older versions check isFinishing alone.
     */
    private boolean isActivityGone() {
        return null != activity && (activity.isFinishing()
                || (android.os.Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()));
    }

    private void tintProgressBar() {
        ProgressBar progress = (ProgressBar) findViewById(R.id.loading);
        final Resources res = getContext().getResources();
        final int color = ResourcesCompat.getColor(res, R.color.theme, null);
        progress.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    public void setMessage(int textRes) {
        messageView.setText(textRes);
    }

    public void setMessage(CharSequence msg) {
        messageView.setText(msg);
    }

    @Override
    public void setTitle(CharSequence title) {
        setMessage(title);
    }

    @Override
    public void setTitle(int titleId) {
        setMessage(titleId);
    }

    /**
     * 延迟显示
     */
    public void showDelayed(int delayMS) {
        // Clears any earlier dismiss so this show is honoured. For example, showDelayed(500) shows
        // at 500 ms and changes the text at 15000 ms unless dismiss runs first.
        dismissRequested = false;
        timeoutHandler.sendEmptyMessageDelayed(0, delayMS);
        timeoutHandler.sendEmptyMessageDelayed(msgHint, 15000);
    }

    @Override
    public void dismiss() {
        cancelTimers();
        // Off the main thread, the dismiss is posted as msgDismiss to dismissHandler; in both
        // cases the timers are cancelled first.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            dismissHandler.sendEmptyMessage(0);
        } else {
            super.dismiss();
        }
    }

    private void cancelTimers() {
        dismissRequested = true;
        timeoutHandler.removeMessages(0);
        timeoutHandler.removeMessages(msgHint);
    }

    public interface OnLoadingFinishedListener {
        void onFinished();
    }
}
