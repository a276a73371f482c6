/*
 * LinearLayout that turns leftover space into padding, split between opposite sides by per-side
 * weights. onMeasure first measures every child with its margins and works out the space the
 * children leave free on each axis. It splits that space between left/right and top/bottom by the
 * weights and applies it as padding. Only then does it run the normal LinearLayout measurement.
 * When an axis has no free space or both of its weights are zero, the padding from XML is kept.
 */
package com.dortatec.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dortatec.app.R;

/**
 * 内边距权重 LinearLayout
 */
public class PaddingWeightLinearLayout extends LinearLayout {
    private final int topWeight;
    private final int bottomWeight;
    private final int leftWeight;
    private final int rightWeight;
    /**
     * Captured once in the constructor, before onMeasure starts overwriting the padding, so they
     * stay the fallback values.
     */
    private final int xmlPaddingLeft, xmlPaddingTop, xmlPaddingRight, xmlPaddingBottom;

    public PaddingWeightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.xmlPaddingLeft = getPaddingLeft();
        this.xmlPaddingTop = getPaddingTop();
        this.xmlPaddingRight = getPaddingRight();
        this.xmlPaddingBottom = getPaddingBottom();

        // Weights are read by index into the styleable array and default to 0; when both weights
        // on an axis are 0, that axis keeps its XML padding.
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PaddingWeightLinearLayout);
        this.topWeight = array.getInteger(3, 0);
        this.bottomWeight = array.getInteger(0, 0);
        this.leftWeight = array.getInteger(1, 0);
        this.rightWeight = array.getInteger(2, 0);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int originalWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int originalHeight = MeasureSpec.getSize(heightMeasureSpec);

        final int childCount = getChildCount();
        int maxWidth = 0;
        int maxHeight = 0;

        final int childWidthSpec = MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.AT_MOST);
        final int childHeightSpec = MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.AT_MOST);

        int totalWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            child.measure(childWidthSpec, childHeightSpec);
            final LayoutParams params = (LayoutParams) child.getLayoutParams();
            final int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            final int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            totalWidth += childWidth;
            totalHeight += childHeight;
            maxWidth = childWidth > maxWidth ? childWidth : maxWidth;
            maxHeight = childHeight > maxHeight ? childHeight : maxHeight;
        }

        final int leftWidth, topHeight;
        // Along the orientation axis the children's sizes add up, while across it only the largest
        // counts. For example, a vertical layout 500px high with children of 120px and 80px leaves
        // 300px.
        if (getOrientation() == VERTICAL) {
            leftWidth = originalWidth - maxWidth;
            topHeight = originalHeight - totalHeight;
        } else {
            leftWidth = originalWidth - totalWidth;
            topHeight = originalHeight - maxHeight;
        }

        // 总宽度不能小于0
        final int availableWidth = leftWidth >= 0 ? leftWidth : 0;
        // 总高度不能小于0
        final int availableHeight = topHeight >= 0 ? topHeight : 0;

        final int paddingLeft;
        final int paddingRight;
        final int paddingTop;
        final int paddingBottom;
        {
            int paddingLeftT = xmlPaddingLeft;
            int paddingRightT = xmlPaddingRight;

            int totalWeight = leftWeight + rightWeight;
            if (availableWidth > 0 && totalWeight > 0) { // 存在可用宽度，才需要计算比例
                // The left side gets its integer share and the right side takes the rest, so no
                // pixel is lost: 101px with weights 1 and 2 gives 33 left and 68 right.
                paddingLeftT = availableWidth * leftWeight / totalWeight;
                paddingRightT = availableWidth - paddingLeftT;
            }

            paddingLeft = paddingLeftT;
            paddingRight = paddingRightT;
        }

        {
            int paddingTopT = xmlPaddingTop;
            int paddingBottomT = xmlPaddingBottom;

            int totalWeight = topWeight + bottomWeight;
            if (availableHeight > 0 && totalWeight > 0) { // 存在可用高度，才需要计算比例
                // Same split vertically: 300px with a top weight of 1 and a bottom weight of 1
                // gives 150 each.
                paddingTopT = availableHeight * topWeight / totalWeight;
                paddingBottomT = availableHeight - paddingTopT;
            }

            paddingTop = paddingTopT;
            paddingBottom = paddingBottomT;
        }

        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        // The padding must be set before this call so that the standard measurement uses it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
