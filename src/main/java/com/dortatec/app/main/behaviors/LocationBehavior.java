/*
 * Keeps a location button just above whichever bottom panel is showing: above the pager view while
 * it is visible, otherwise above the bottom layout. Declaring both ids as dependencies ties the
 * button's layout to those views. On each layout pass the button is shifted so that its top sits
 * one button height plus its bottom margin above the chosen panel's top.
 */
package com.dortatec.app.main.behaviors;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.dortatec.app.R;

import java.lang.ref.WeakReference;

/**
 * <p>
 * 该类用于控制location按钮总是处于`pagerLayout`或`bottomLayout`的上方
 */
public class LocationBehavior extends CoordinatorLayout.Behavior<ImageView> {

    private WeakReference<View> pagerRef;
    private WeakReference<View> bottomLayoutRef;
    private int bottomOffset = 0;   // location按钮到支持的View（`pagerLayout`或`bottomLayout`）的上端的距离

    public LocationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, ImageView child, View dependency) {
        return dependency.getId() == R.id.bottom_layout
                || dependency.getId() == R.id.bill_pager_layout;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, ImageView child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);

        // Zero means not yet measured, so a first pass that sees a height of 0 and no margin
        // measures again on the next pass.
        if (bottomOffset == 0) {
            // location按钮距离其上端View的距离: (bottomMargin + 自身高度)
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            int height = child.getHeight();
            int margin = lp.bottomMargin;
            bottomOffset = height + margin;
        }

        if (pagerRef == null || pagerRef.get() == null) {
            pagerRef = new WeakReference<>(parent.findViewById(R.id.bill_pager_layout));
        }

        if (bottomLayoutRef == null || bottomLayoutRef.get() == null) {
            bottomLayoutRef = new WeakReference<>(parent.findViewById(R.id.bottom_layout));
        }

        if (child.getVisibility() == View.VISIBLE) {
            int offsetY;
            if (pagerRef.get().getVisibility() == View.VISIBLE) {
                // pagerLayout可见时，location按钮位于其上方
                offsetY = pagerRef.get().getTop() - bottomOffset;
            } else {
                // 否则位于bottomLayout上方
                offsetY = bottomLayoutRef.get().getTop() - bottomOffset;
            }
            // offsetTopAndBottom is relative, so subtracting the current top moves the child to
            // offsetY; e.g. a panel top of 1200 with a 48px button and a 16px margin gives
            // bottomOffset 64 and a button top of 1136.
            ViewCompat.offsetTopAndBottom(child, offsetY - child.getTop());
        }
        return true;
    }
}
