/*
 * Hides its child while the view with id bill_pager_layout is visible and shows it otherwise,
 * deciding on each layout pass of the child. The pager view is found by id once and kept in a weak
 * reference, which is looked up again after it has been collected.
 */
package com.dortatec.app.main.behaviors;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.dortatec.app.R;

import java.lang.ref.WeakReference;

/**
 * 用于随`pagerLayout`的显示和隐藏而显示/隐藏自己
 * 用作在`pagerLayout`显示时将View隐藏，在隐藏时恢复显示
 */
public class AutoHideBehavior extends CoordinatorLayout.Behavior<View> {

    private WeakReference<View> viewRef;

    public AutoHideBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        if (viewRef == null || viewRef.get() == null) {
            viewRef = new WeakReference<>(parent.findViewById(R.id.bill_pager_layout));
        }
        // INVISIBLE rather than GONE keeps the child's space in the layout.
        child.setVisibility(viewRef.get().getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        return true;
    }
}
