/*
 * MapView subclass wrapping AMap: init fetches the AMap, and the setters then forward to its UI
 * settings and listeners. Parks become markers built by a MarkerRenderer. Each marker carries its
 * record as its object and is tracked in a list, so showParkings can replace the whole set and
 * showAllMarkers can fit the camera around it. Marker clicks pass through this view, which
 * remembers the clicked marker before handing it on.
 */
package com.dortatec.app.parks.map;

import android.content.Context;
import android.util.AttributeSet;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.dortatec.app.parks.objects.ParkRecord;
import com.dortatec.app.storage.LocationStorage;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示停车场标记的地图；使用前先 onCreate 再 init.
 */
public class BaseMapView extends MapView implements AMap.OnMarkerClickListener {

    /**
     * Shared by every instance and used by addMarker; showParkings takes its renderer from the
     * caller instead.
     */
    private static final ParkingMarkerRenderer defaultRenderer = new ParkingMarkerRenderer();

    /**
     * Null until init runs, so every method that uses it needs init first.
     */
    protected AMap aMap;
    /**
     * The last clicked marker. It is set before the listener runs, even when the listener consumes
     * the click.
     */
    protected Marker activeMarker;
    /**
     * One listener serves all markers, and each addMarker call replaces it.
     */
    protected MarkerListener markerClickListener;
    /**
     * Markers added through add, in order. showParkings removes and clears them all, and
     * showAllMarkers reads them.
     */
    private final List<Marker> markers = new ArrayList<>();

    public BaseMapView(Context context) {
        super(context);
    }

    public BaseMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        aMap = getMap();
    }

    public void setZoomControlsEnabled(boolean enabled) {
        aMap.getUiSettings().setZoomControlsEnabled(enabled);
    }

    public void setScaleControlsEnabled(boolean enabled) {
        aMap.getUiSettings().setScaleControlsEnabled(enabled);
    }

    public void setCompassEnabled(boolean enabled) {
        aMap.getUiSettings().setCompassEnabled(enabled);
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        aMap.getUiSettings().setZoomGesturesEnabled(enabled);
    }

    public void setLocateButtonEnabled(boolean enabled) {
        aMap.getUiSettings().setMyLocationButtonEnabled(enabled);
    }

    public void setMyLocationEnabled(boolean enabled) {
        aMap.setMyLocationEnabled(enabled);
    }

    public void setOnMapLoadedListener(AMap.OnMapLoadedListener listener) {
        aMap.setOnMapLoadedListener(listener);
    }

    public void setCameraChangeListener(final CameraChangeCallback callback) {
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                // Only the end of a camera move is reported, always with reason 0; moves still in
                // progress are ignored.
                callback.onCameraChange(position, 0);
            }
        });
    }

    /**
     * 加一个停车场标记，点击交给 listener；停车场没有位置时返回 null.
     */
    public Marker addMarker(MarkerListener listener, ParkRecord record) {
        markerClickListener = listener;
        // Clicks are routed through onMarkerClick, so activeMarker is updated before the listener
        // sees them.
        aMap.setOnMarkerClickListener(this);
        return add(defaultRenderer.render(record), record);
    }

    public void addMarkers(MarkerListener listener, List<ParkRecord> records) {
        // Each call passes the same listener, so that listener ends up handling clicks on every
        // marker.
        for (ParkRecord record : records) {
            addMarker(listener, record);
        }
    }

    /**
     * 换成这些停车场的标记.
     */
    public void showParkings(MarkerRenderer renderer, List parkings) {
        // Old markers are removed from the map and from the list before new ones are drawn. An
        // empty parkings list leaves no tracked markers.
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        for (Object parking : parkings) {
            // Unlike addMarker, this neither sets the click listener nor registers the view for
            // clicks.
            add(renderer.render((ParkRecord) parking), parking);
        }
    }

    private Marker add(MarkerOptions options, Object record) {
        // A renderer returns null for a park without a usable position. Such a park gets no marker
        // and is not tracked.
        if (options == null) {
            return null;
        }
        final Marker marker = aMap.addMarker(options);
        // The record travels with the marker, so click handlers can read it back through
        // getObject.
        marker.setObject(record);
        markers.add(marker);
        return marker;
    }

    /**
     * 镜头包含所有标记.
     */
    public void showAllMarkers() {
        // With no markers, the camera stays where it is.
        if (markers.isEmpty()) {
            return;
        }
        final LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (Marker marker : markers) {
            bounds.include(marker.getPosition());
        }
        // The padding of 100 pixels keeps the markers away from the map edges.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100));
    }

    public void moveCamera(LatLng latLng, int zoom) {
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    /**
     * 用户的位置（最近一次定位），没有时为 null.
     */
    public LatLng getLocationMarkerLatLng() {
        return LocationStorage.getUserGps();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        activeMarker = marker;
        // Without a listener this returns false, leaving AMap's default handling in place.
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }
}
