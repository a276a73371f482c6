/*
 * Tints a drawable with a color state list: the drawable is wrapped by DrawableCompat, its blend
 * mode set to MULTIPLY, then mutated before the tint is applied.
 */
package com.dortatec.keyboard.view;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.graphics.drawable.TintAwareDrawable;

/**
 * 着色辅助类
 */
public class DrawableTintHelper {
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        applyTintMode(wrappedDrawable, PorterDuff.Mode.MULTIPLY);
        // mutate() gives this drawable its own state, so the tint set next does not spread to
        // other drawables loaded from the same resource.
        final Drawable mutate = wrappedDrawable.mutate();
        DrawableCompat.setTintList(mutate, colors);
        return mutate;
    }

    @SuppressLint("RestrictedApi")
    private static void applyTintMode(Drawable drawable, PorterDuff.Mode tintMode) {
        if (drawable instanceof TintAwareDrawable) {
            ((TintAwareDrawable) drawable).setTintMode(tintMode);
        } else {
            DrawableCompat.setTintMode(drawable, tintMode);
        }
    }
}
