/*
 * Shows or hides a navigation layout each time the bottom layout changes. When the bottom layout's
 * top sits at the parent's bottom, so it is fully off screen, the child becomes GONE; otherwise
 * the child takes the bottom layout's visibility.
 */
package com.dortatec.app.main.behaviors;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dortatec.app.R;

/**
 * <p>
 * 该类用于控制导航布局随`bottomLayout`的变化而显示或隐藏
 */
public class NavigateLayoutBehavior extends CoordinatorLayout.Behavior<LinearLayout> {

    public NavigateLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, LinearLayout child, View dependency) {
        return dependency.getId() == R.id.bottom_layout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, LinearLayout child, View dependency) {
        if (dependency.getTop() == parent.getBottom()) {
            child.setVisibility(View.GONE);
        } else {
            // VISIBLE, INVISIBLE and GONE all carry over unchanged.
            child.setVisibility(dependency.getVisibility());
        }

        return true;
    }
}
