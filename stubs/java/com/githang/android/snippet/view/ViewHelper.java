// Stand-in for the touch-area helper of the android-snippet library (com.githang.android.snippet.view), which no registry serves.
package com.githang.android.snippet.view;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

public class ViewHelper {

    /** Enlarges the view's touch area by padding pixels on each side, through its parent. */
    public static void setPadding(final int padding, final View view) {
        final View parent = (View) view.getParent();
        parent.post(new Runnable() {
            @Override
            public void run() {
                final Rect rect = new Rect();
                view.getHitRect(rect);
                rect.inset(-padding, -padding);
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }
}
