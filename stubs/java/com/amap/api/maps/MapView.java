// Stand-in for the AMap 3D map SDK (com.amap.api.maps.MapView): a plain view that draws no map,
// only its markers' icons at their projected points.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MapView(Context context, AMapOptions options) {
        super(context);
    }

    public AMap getMap() {
        return map;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (com.amap.api.maps.model.Marker marker : map.getTestMarkers()) {
            if (marker.isVisible() && !marker.getIcons().isEmpty()) {
                // Only the first icon is drawn; SDK markers with several icons cycle through them.
                final Bitmap icon = marker.getIcons().get(0).getBitmap();
                final Point at = map.getProjection().toScreenLocation(marker.getPosition());
                canvas.drawBitmap(icon, at.x - marker.getAnchorU() * icon.getWidth(), at.y - marker.getAnchorV() * icon.getHeight(), null);
            }
        }
        super.dispatchDraw(canvas);
    }

    /**
     * Ignores the state; the SDK's MapView needs this call before it shows a map, this one does
     * not.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
        map.setResumed(true);
    }

    public void onPause() {
        map.setResumed(false);
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.setResumed(false);
    }

    /** Touches on the view reach the map's touch listener, as on the real map. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        map.onTouch(event);
        return super.dispatchTouchEvent(event);
    }
}
