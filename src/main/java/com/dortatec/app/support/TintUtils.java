package com.dortatec.app.support;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.a;

/**
 * 图标染色.
 * <p>
 */
public class TintUtils {
    public static Drawable tint(Drawable drawable, int tint) {
        Drawable wrappedDrawable;
        if (!(drawable instanceof android.support.v4.graphics.drawable.b)) {
            wrappedDrawable = a.g(drawable);
            wrappedDrawable = wrappedDrawable.mutate();
        } else {
            wrappedDrawable = drawable;
        }
        a.a(wrappedDrawable, tint);
        return wrappedDrawable;
    }

}
