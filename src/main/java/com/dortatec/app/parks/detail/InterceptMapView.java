/*
 * A map view that asks its parent to stop intercepting on every touch event it sees in its
 * intercept pass. As a result, an enclosing scrolling container passes drags to the map instead of
 * scrolling itself.
 */
package com.dortatec.app.parks.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.MapView;

public class InterceptMapView extends MapView {
    public InterceptMapView(Context context) {
        super(context);
    }

    public InterceptMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public InterceptMapView(Context context, AMapOptions aMapOptions) {
        super(context, aMapOptions);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // The platform resets this request at the start of each gesture, so it is repeated on
        // every event rather than set once.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(e);
    }
}
