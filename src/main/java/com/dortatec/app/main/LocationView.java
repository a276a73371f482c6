/*
 * Shows the user's position on the map as a marker, an accuracy circle and an address line, fed by
 * one-shot, continuous and last-known location callbacks. Each valid fix goes through
 * showLocation, which creates the marker and circle on the first fix and updates them afterwards.
 * It also stores the position that getLocation and moveToCurrentLocation use. Subclasses supply
 * what happens after a one-shot fix and how a location error is shown. init must run before any
 * callback, since the map, resources and text view come from it.
 */
package com.dortatec.app.main;

import android.content.res.Resources;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.dortatec.app.AppSession;
import com.dortatec.app.R;
import com.dortatec.app.location.ContinuousLocationCallback;
import com.dortatec.app.location.LocationOnceCallback;
import com.dortatec.app.location.LocationUtils;
import com.dortatec.app.storage.LocationStorage;

interface LocationView extends LocationOnceCallback, ContinuousLocationCallback {
    void init(View contentView, MapView mapView);

    LatLng getLocation();

    void moveToCurrentLocation();

    abstract class LocationViewBase implements LocationView {

        /**
         * Camera target used when neither a valid last-known fix nor a stored position exists.
         */
        private static final LatLng DEFAULT_LOCATION = new LatLng(34.3414282171, 108.9397307003);
        private TextView locationText;
        private Marker marker;
        private Circle circle;
        private AMap map;
        private Resources resources;
        /**
         * Last valid fix; it stays null until the first one, and invalid fixes never clear it.
         */
        private LatLng location;

        @Override
        public void init(View contentView, MapView mapView) {
            resources = contentView.getResources();
            map = mapView.getMap();
            locationText = (TextView) contentView.findViewById(R.id.location_text);
        }

        @Override
        public LatLng getLocation() {
            return location;
        }

        @Override
        public void onLocation(AMapLocation loc) {
            // Continuous updates move the marker and text but never the camera.
            showLocation(loc, false);
        }

        @Override
        public void onLocationOnce(AMapLocation loc, boolean requested) {
            if (LocationUtils.isInvalid(loc)) {
                showLocationError();
            } else {
                // The camera follows a one-shot fix that the user requested, or any fix when nobody
                // is logged in.
                showLocation(loc, requested || !AppSession.isLoggedIn());
            }
            // Called for invalid fixes too, with the callback's requested flag.
            afterLocationOnce(requested);
        }

        @Override
        public void onLastKnownLocation(AMapLocation location) {
            final boolean invalid = LocationUtils.isInvalid(location);
            if (invalid) {
                // An invalid last-known fix falls back to the stored position, then to
                // DEFAULT_LOCATION, shown zoomed out at 4.1; no marker is drawn in this case.
                LatLng lastLatLng = LocationStorage.getUserGps();
                if (null == lastLatLng) {
                    lastLatLng = DEFAULT_LOCATION;
                }
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(lastLatLng, 4.1f));
            } else {
                showLocation(location, true);
            }
        }

        private void showLocation(AMapLocation loc, boolean moveCamera) {
            if (LocationUtils.isInvalid(loc)) {
                // A failed fix changes the text only when no valid fix has been seen, so an
                // earlier address stays on screen.
                if (this.location == null) {
                    locationText.setText(R.string.tip_location_failed);
                }
            } else {
                final StringBuilder text = new StringBuilder();
                // The text is the prefix string followed directly by district and street, with no
                // separator.
                text.append(resources.getString(R.string.prefix_current_location)).append(loc.getDistrict()).append(loc.getStreet());
                locationText.setText(text.toString());

                final LatLng latLng = new LatLng(loc.getLatitude(), loc.getLongitude());
                // The marker and circle are made once and then moved, so the map holds one of
                // each; the circle radius is the fix accuracy in meters.
                if (null == marker) {
                    MarkerOptions options = new MarkerOptions().position(latLng).icon(
                            BitmapDescriptorFactory.fromResource(R.drawable.map_user_location)).anchor(.5f, .5f);
                    marker = map.addMarker(options);

                    CircleOptions circleOptions = new CircleOptions()
                            .center(latLng)
                            .radius(loc.getAccuracy())
                            .fillColor(
                                    ResourcesCompat.getColor(resources, R.color.blue_translucent, null))
                            .strokeWidth(0);
                    circle = map.addCircle(circleOptions);
                } else {
                    marker.setPosition(latLng);
                    circle.setCenter(latLng);
                    circle.setRadius(loc.getAccuracy());
                }

                // Stored before the camera call, because moveToCurrentLocation reads it through
                // getLocation.
                this.location = latLng;
                if (moveCamera) {
                    moveToCurrentLocation();
                }
            }
        }

        abstract void afterLocationOnce(boolean requested);

        abstract void showLocationError();

        @Override
        public void moveToCurrentLocation() {
            // Zoom 16 gives a street-level view centered on the last stored fix.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(getLocation(), 16f));
        }
    }
}
