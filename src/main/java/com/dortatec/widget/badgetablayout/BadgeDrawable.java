/*
 * Draws a badge, a rounded rectangle with centered text, at the canvas origin rather than at the
 * drawable's own bounds, so callers translate the canvas first. Its size is kept in a private
 * RectF anchored at 0,0, whose bottom is twice the radius and whose right edge follows the text.
 * The intrinsic width and height are read from that RectF. Only setText and setRadius recompute
 * it.
 */
package com.dortatec.widget.badgetablayout;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

public class BadgeDrawable extends Drawable {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    private String text;
    private float textWidth;
    private float paddingStart;
    private float paddingEnd;
    private float radius;
    private final RectF bounds = new RectF();

    public BadgeDrawable() {
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        if (!TextUtils.equals(this.text, text)) {
            this.text = text;

            if (TextUtils.isEmpty(this.text)) {
                textWidth = 0;
            } else {
                // The text is measured at the current text size, so setTextSize must come before
                // setText to change the width.
                textWidth = textPaint.measureText(text);
            }

            updateBounds();

            invalidateSelf();
        }
    }

    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
    }

    /**
     * These values are only stored, and the width picks them up the next time setText or setRadius
     * recomputes bounds, so set padding before the text.
     */
    public void setPadding(float start, float end) {
        paddingStart = start;
        paddingEnd = end;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        bounds.bottom = 2 * radius;
        updateBounds();
    }

    /**
     * Empty text gives width 0, so draw skips the badge. One character gives a square, so radius 8
     * gives a 16x16 circle. Longer text gets start padding plus text width plus end padding, such
     * as 4 + 10 + 4 = 18.
     */
    private void updateBounds() {
        if (TextUtils.isEmpty(text)) {
            bounds.right = 0;
        } else {
            if (text.length() == 1) {
                bounds.right = bounds.bottom;
            } else {
                bounds.right = (int) (paddingStart + textWidth + paddingEnd);
            }
        }
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setTextSize(float size) {
        textPaint.setTextSize(size);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!bounds.isEmpty()) {
            // A badge narrower than it is tall is widened to a square, so width 14 with height 16
            // becomes 16. The change stays in bounds, so getIntrinsicWidth reports it afterwards.
            if (bounds.right <= bounds.bottom) {
                bounds.right = bounds.bottom;
            }
            final float x = bounds.right / 2;
            final float y = bounds.bottom / 2;
            // ascent is negative and descent is positive, so half their negated sum moves the
            // baseline down to center the glyphs on y.
            final float textOffsetY = -(textPaint.ascent() + textPaint.descent()) / 2;
            canvas.drawRoundRect(bounds, radius, radius, backgroundPaint);
            canvas.drawText(text, x, y + textOffsetY, textPaint);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) bounds.bottom;
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) bounds.right;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
