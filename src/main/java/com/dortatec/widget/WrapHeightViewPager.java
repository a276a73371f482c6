/*
 * A ViewPager that, when its height is only bounded, sizes itself to the tallest child page it
 * currently holds.
 */
package com.dortatec.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class WrapHeightViewPager extends ViewPager {

    public WrapHeightViewPager(Context context) {
        super(context);
    }

    public WrapHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newHeightMeasureSpec = heightMeasureSpec;

        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // With an AT_MOST height, each child is measured with no height limit, and the tallest
        // height plus vertical padding becomes an exact height. For example, pages of 120 and 200
        // with 8 padding at top and bottom give 216. Other modes pass through unchanged.
        if (mode == MeasureSpec.AT_MOST) {
            int childMaxHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int childMeasuredHeight = child.getMeasuredHeight();
                if (childMeasuredHeight > childMaxHeight) {
                    childMaxHeight = childMeasuredHeight;
                }
            }
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(getPaddingTop() + getPaddingBottom() + childMaxHeight, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // After a layout change another layout pass is posted, so the height is measured again
        // over the pages present then.
        if (changed) {
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }
}
