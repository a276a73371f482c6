/*
 * RelativeLayout whose height is always derived from the width it is given, using two integers
 * read from its styleable attributes.
 */
package com.dortatec.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dortatec.app.R;

public class FixedRatioRelativeLayout extends RelativeLayout {
    private final int widthRatio;
    private final int heightRatio;

    public FixedRatioRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedRatioRelativeLayout(Context context, AttributeSet attrs, int defAttr) {
        super(context, attrs, defAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FixedRatioRelativeLayout);
        heightRatio = a.getInt(1, 0);
        widthRatio = a.getInt(0, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Computed as width * widthRatio / heightRatio in integer math: width 300 with widthRatio
        // 2 and heightRatio 3 gives 200, and the parent's height spec is replaced by an EXACTLY
        // spec.
        int height = width * widthRatio / heightRatio;
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
