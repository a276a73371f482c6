/*
 * Renders the route screen: the park name and marker, the user's marker, and the planned route
 * with its length. Impl binds its views to the activity in attach and takes the AMap from the
 * bound MapView, so attach must run before any show call. showPark stores the park position, which
 * the presenter later reads as the route destination. showRoute draws the first returned path with
 * a flat-coloured overlay and writes its distance in metres or kilometres.
 */
package com.dortatec.app.parks.route;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.dortatec.api.service.park.objects.Park;
import com.dortatec.api.service.park.objects.ParkStaticInfo;
import com.dortatec.app.R;
import com.dortatec.app.location.LocationUtils;
import com.dortatec.app.main.map.MarkerIconHelper;
import com.dortatec.app.support.ActivityAware;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.app.support.ProgressCallback;
import com.dortatec.app.support.overlay.DriveRouteOverlay;
import com.dortatec.widget.BaseActivity;

import java.util.Locale;

interface RoutePlanView extends ActivityAware, ProgressCallback {

    void showUserLocation(LatLng userPosition);

    void showRoute(DriveRouteResult routeResult);

    void showPark(Park park);

    LatLng getParkPosition();

    class Impl extends ProgressCallback.ActivityProgressCallback implements RoutePlanView {

        @BindView(R.id.park_name)
        TextView mParkName;
        @BindView(R.id.distance)
        TextView mDistance;
        @BindView(R.id.unit)
        TextView mUnit;
        @BindView(R.id.map_view)
        MapView mMapView;
        private AMap aMap;
        /**
         * Stays null until showPark parses a GPS value, and stays null if parsing fails.
         */
        private LatLng parkPosition;

        protected Impl(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void attach(Activity activity) {
            ButterKnife.bind(this, activity);
            aMap = mMapView.getMap();
        }

        @Override
        public void showPark(Park park) {
            final ParkStaticInfo parkStaticInfo = park.staticInfo;
            mParkName.setText(parkStaticInfo.name);
            // If the GPS value does not parse, no marker is added and the camera is not moved.
            parkPosition = LocationUtils.parseLatLng(parkStaticInfo.gps);
            if (parkPosition != null) {
                // Anchored at the horizontal centre and near the bottom edge, so the bottom of the
                // icon sits on the park position.
                final MarkerOptions endMarker = new MarkerOptions()
                        .anchor(0.5f, 0.96f)
                        .icon(MarkerIconHelper.createParkMarkerDescriptor(getActivity(), park, true))
                        .position(parkPosition);
                aMap.addMarker(endMarker);
                // Centres the camera on the park at zoom level 16.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(parkPosition, 16));
            }
        }

        @Override
        public void showUserLocation(LatLng userPosition) {
            // The centred anchor puts the middle of the icon over the user's position, unlike the
            // park pin.
            final MarkerOptions startMarker = new MarkerOptions()
                    .position(userPosition)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_user_location))
                    .anchor(0.5f, 0.5f);
            aMap.addMarker(startMarker);
        }

        @Override
        public LatLng getParkPosition() {
            return parkPosition;
        }

        @Override
        public void showRoute(DriveRouteResult routeResult) {
            // A null result comes from a search that threw, and an empty path list means no route
            // came back. Both cases show the failure message.
            if (routeResult == null || routeResult.getPaths() == null || routeResult.getPaths().isEmpty()) {
                MessageProxy.showMessage(getActivity(), R.string.msg_route_plan_failed);
            } else {
                // Only the first returned path is drawn and measured.
                final DrivePath drivePath = routeResult.getPaths().get(0);
                final DriveRouteOverlay overlay = new PlanRouteOverlay(getActivity(), aMap, drivePath,
                        routeResult.getStartPos(),
                        routeResult.getTargetPos());
                overlay.setNodeIconsVisible(false);
                overlay.setColorfulLine(true);
                overlay.removeFromMap();
                overlay.addToMap();
                // Moves the camera so the whole route fits on screen.
                overlay.zoomToSpan();
                // Truncates the path distance to whole metres.
                final int distanceInMeters = (int) drivePath.getDistance();
                // For example, 850 shows "850" with the metre unit. 12345 becomes 12.345 km, which
                // "%1.1f" rounds to "12.3" in the default locale's format.
                if (distanceInMeters < 1000) {
                    mDistance.setText(String.valueOf(distanceInMeters));
                    mUnit.setText(R.string.meter);
                } else {
                    mDistance.setText(String.format(Locale.getDefault(), "%1.1f", ((float)distanceInMeters)/1000.0f));
                    mUnit.setText(R.string.kilo_meter);
                }
            }
        }
    }
}
