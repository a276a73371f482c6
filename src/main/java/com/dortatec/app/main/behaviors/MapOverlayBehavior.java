/*
 * Sizes and places a map overlay between the moving app bar and the bottom layout. Measuring
 * replaces the height with the parent height minus the app bar height minus the on-screen part of
 * the bottom layout. Layout then puts the overlay directly under the app bar and passes its bottom
 * to CameraController's setTopPadding. The app bar and bottom layout are found by id and held in
 * weak references, refreshed in every callback that reads them.
 */
package com.dortatec.app.main.behaviors;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dortatec.app.R;
import com.dortatec.app.main.CameraController;

import java.lang.ref.WeakReference;

/**
 * <p>
 * 该类用于控制地图图层
 * 将其放到对应的位置：`appBar`的下方，并为`bottomLayout`留出空间
 */
public class MapOverlayBehavior extends CoordinatorLayout.Behavior<RelativeLayout> {

    private WeakReference<View> appBarRef;
    private WeakReference<View> bottomLayoutRef;

    public MapOverlayBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, RelativeLayout child, View dependency) {
        return dependency.getId() == R.id.bottom_layout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, RelativeLayout child, View dependency) {
        // Refreshes the cached views whenever the bottom layout changes; returning true tells the
        // parent that the child changed.
        if (appBarRef == null || appBarRef.get() == null) {
            appBarRef = new WeakReference<>(parent.findViewById(R.id.moving_app_bar));
        }

        if (bottomLayoutRef == null || bottomLayoutRef.get() == null) {
            bottomLayoutRef = new WeakReference<>(parent.findViewById(R.id.bottom_layout));
        }

        return true;
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, RelativeLayout child, int parentWidthMeasureSpec,
                                  int widthUsed, int parentHeightMeasureSpec, int heightUsed) {

        if (appBarRef == null || appBarRef.get() == null) {
            appBarRef = new WeakReference<>(parent.findViewById(R.id.moving_app_bar));
        }

        if (bottomLayoutRef == null || bottomLayoutRef.get() == null) {
            bottomLayoutRef = new WeakReference<>(parent.findViewById(R.id.bottom_layout));
        }

        int offset = 0;
        // A top of 0 is taken as the bottom layout not being placed yet, so no room is reserved;
        // e.g. a parent bottom of 1920 and a bottom layout top of 1700 reserves 220px.
        if (bottomLayoutRef.get().getTop() != 0) {
            // bottomLayout已经显示在屏幕，mapOverlayLayout需要为BottomLayout留出空间
            offset = parent.getBottom() - bottomLayoutRef.get().getTop();
        }

        // The parent's height mode is kept and only the size is replaced, so the overlay fills the
        // gap between the app bar and the reserved space.
        parent.onMeasureChild(child, parentWidthMeasureSpec,
                widthUsed, View.MeasureSpec.makeMeasureSpec(
                parent.getHeight() - appBarRef.get().getHeight() - offset,
                View.MeasureSpec.getMode(parentHeightMeasureSpec)),
                heightUsed);
        return true;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, RelativeLayout child, int layoutDirection) {
        if (appBarRef == null || appBarRef.get() == null) {
            appBarRef = new WeakReference<>(parent.findViewById(R.id.moving_app_bar));
        }

        parent.onLayoutChild(child, layoutDirection);
        int offsetY = appBarRef.get().getBottom();
        child.layout(child.getLeft(), offsetY, child.getRight(), offsetY + child.getHeight());

        CameraController.getInstance().setTopPadding(child.getBottom());
        return true;
    }
}
