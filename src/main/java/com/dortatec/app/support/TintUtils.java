/*
 * Applies a tint colour through DrawableCompat and returns the drawable that carries the tint,
 * which may be a new wrapper rather than the one passed in.
 */
package com.dortatec.app.support;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

/**
 * 图标染色.
 * <p>
 */
public class TintUtils {
    public static Drawable tint(Drawable drawable, int tint) {
        Drawable wrappedDrawable;
        // Drawables that already support tinting are tinted in place. Others are wrapped and
        // mutated so the tint does not spread to drawables sharing the same constant state.
        if (!(drawable instanceof android.support.v4.graphics.drawable.TintAwareDrawable)) {
            wrappedDrawable = DrawableCompat.wrap(drawable);
            wrappedDrawable = wrappedDrawable.mutate();
        } else {
            wrappedDrawable = drawable;
        }
        DrawableCompat.setTint(wrappedDrawable, tint);
        return wrappedDrawable;
    }

}
