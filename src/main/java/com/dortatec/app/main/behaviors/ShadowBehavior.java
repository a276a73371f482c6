/*
 * Keeps a shadow view stacked just above the bottom layout. A layout pass puts the shadow back at
 * the top it had before, undoing the parent's placement. Each change of the bottom layout moves
 * the shadow so that its bottom meets the bottom layout's top, and hides it when the bottom layout
 * sits at the parent's bottom.
 */
package com.dortatec.app.main.behaviors;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import com.dortatec.app.R;

/**
 * <p>
 * 该类用于控制底部面板的阴影View，使其始终位于`bottomLayout`的上方
 */
public class ShadowBehavior extends CoordinatorLayout.Behavior<View> {

    public ShadowBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency.getId() == R.id.bottom_layout;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        final int lastTop = child.getTop();
        parent.onLayoutChild(child, layoutDirection);
        // Offsets back by the difference, so the top ends where it was before this pass.
        ViewCompat.offsetTopAndBottom(child, lastTop - child.getTop());
        return true;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // 使阴影的底部与依赖View的顶部对齐
        child.offsetTopAndBottom(dependency.getTop() - child.getHeight() - child.getTop());
        // At the parent's bottom the bottom layout is off screen, so the shadow goes GONE;
        // otherwise it copies the bottom layout's visibility.
        if (dependency.getTop() == parent.getBottom()) {
            child.setVisibility(View.GONE);
        } else {
            child.setVisibility(dependency.getVisibility());
        }
        return true;
    }
}
