/*
 * LinearLayout that paints a solid top and/or bottom border in its own onDraw. Bit 1 of the flags
 * asks for a top border and bit 2 for a bottom one, and the matching padding grows by the border
 * width so children sit inside the lines.
 */
package com.dortatec.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dortatec.app.R;

public class BorderLinearLayout extends LinearLayout {
    private final Paint borderPaint;
    private int borderWidth;
    private int borderFlags;

    public BorderLinearLayout(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);

        final TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.BorderLinearLayout);
        // Styleable index 0 holds the flags, 1 the color and 2 the width; without them no border
        // is drawn, the width is 1 pixel and the color comes from R.color.divider.
        borderFlags = a.getInt(0, 0);
        borderWidth = a.getDimensionPixelSize(2, 1);
        final int borderColor = a.getColor(1, ResourcesCompat.getColor(getResources(), R.color.divider, context.getTheme()));
        a.recycle();

        // Example: flags 3, width 2 and top padding 8 give top padding 10, and bottom padding
        // grows by 2 as well.
        final int top = getPaddingTop() + (((borderFlags & 1) > 0) ? borderWidth : 0);
        final int bottom = getPaddingBottom() + (((borderFlags & 2) > 0) ? borderWidth : 0);
        setPadding(getPaddingLeft(), top, getPaddingRight(), bottom);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.FILL);
        // A ViewGroup skips onDraw unless told otherwise, so the borders show without a background.
        setWillNotDraw(false);
        invalidate();
    }


    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // top
        if ((borderFlags & 1) > 0) {
            canvas.drawRect(0, 0, getWidth(), borderWidth, borderPaint);
        }
        // bottom
        if ((borderFlags & 2) > 0) {
            canvas.drawRect(0, getHeight() - borderWidth, getWidth(), getHeight(), borderPaint);
        }
    }
}
