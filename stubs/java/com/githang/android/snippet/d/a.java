// Stand-in for BadgeDrawable (shrunk com.githang.android.snippet.d.a) of the android-snippet library, which no registry serves.
package com.githang.android.snippet.d;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

/** Draws a drawable and, while shown, a dot over it. */
public class a extends Drawable {
    private final Drawable drawable;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect dot = new Rect();
    private int radius = 5;
    private int gravity = Gravity.TOP | Gravity.RIGHT;
    private boolean show;

    public a(Drawable drawable) {
        this.drawable = drawable;
        paint.setColor(Color.RED);
    }

    /** setRadius */
    public void a(int radius) {
        this.radius = radius;
        invalidateSelf();
    }

    /** setShowBadge */
    public void a(boolean show) {
        this.show = show;
        invalidateSelf();
    }

    /** setColor */
    public void b(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    /** setGravity */
    public void c(int gravity) {
        this.gravity = gravity;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        drawable.draw(canvas);
        if (show) {
            Gravity.apply(gravity, radius * 2, radius * 2, getBounds(), dot);
            canvas.drawCircle(dot.exactCenterX(), dot.exactCenterY(), radius, paint);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        drawable.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
