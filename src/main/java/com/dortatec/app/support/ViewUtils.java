/*
 * Sizes a view's height from its width after layout.
 */
package com.dortatec.app.support;

import android.view.View;
import android.view.ViewGroup;

/**
 * View 工具.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * 布局后按宽度设定高度，使宽高比为 width:height.
     */
    public static void setRatio(final View view, final int width, final int height) {
        view.post(new Runnable() {
            @Override
            public void run() {
                final ViewGroup.LayoutParams params = view.getLayoutParams();
                // Posting defers this code to a later UI-thread message so it reads the width
                // after layout; width 360 with ratio 16:9 gives 360 * 9 / 16 = 202, since integer
                // division truncates.
                params.height = view.getWidth() * height / width;
                view.setLayoutParams(params);
            }
        });
    }
}
