/*
 * Draws nearby parks as map markers and tracks which one is selected. showParks replaces the
 * markers with one per park, tags each with a MarkerTag, and calls the subclass before and after
 * adding them; it does nothing while the shared CameraController is in auto mode. selectPark
 * switches icons and anchors by comparing parks by reference. panToCenter hides all but the
 * selected marker and centers on it, and showAllMarkers shows them again. init must run first,
 * since markers are added to the map it stores.
 */
package com.dortatec.app.main;

import android.content.Context;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.dortatec.api.service.park.objects.Park;
import com.dortatec.api.service.park.objects.ParkStaticInfo;
import com.dortatec.app.location.LocationUtils;
import com.dortatec.app.main.map.MarkerIconHelper;
import com.dortatec.app.support.LifecycleCallback;

import java.util.ArrayList;
import java.util.List;

interface ParkMarkerView extends LifecycleCallback {
    void init(View contentView, MapView mapView);

    void clearMarkers();

    void showAllMarkers();

    void selectPark(Park park);

    void panToCenter(int centerX, int centerY);

    void showParks(List<Park> parkList);

    /**
     * 是否存在被选中的停车场对象。
     */
    boolean hasSelectedPark();

    abstract class ParkMarkerViewBase extends LifecycleCallback.ContextLifecycleCallback implements ParkMarkerView {
        /**
         * Holds the markers placed by the last showParks; each is removed from the map and
         * destroyed before the list is cleared.
         */
        private final List<Marker> markers = new ArrayList<>();
        private AMap map;

        public ParkMarkerViewBase(Context context) {
            super(context);
        }

        @Override
        public void init(View contentView, MapView mapView) {
            map = mapView.getMap();
        }

        @Override
        public void selectPark(Park selected) {
            for (Marker marker : markers) {
                Object markerObj = marker.getObject();
                if (null != markerObj && markerObj instanceof MarkerTag) {
                    MarkerTag tag = (MarkerTag) markerObj;
                    // Reference comparison, so the Park must be the same object given to
                    // showParks; passing null or an unknown park only deselects the marker that
                    // was selected.
                    if (tag.park == selected) {
                        // The selected icon is anchored at 0.96 of its height, so it sits 4% of
                        // its height lower than with the 1.0 anchor used for other markers.
                        marker.setAnchor(0.5f, 0.96f);
                        marker.setIcon(MarkerIconHelper.createParkMarkerDescriptor(getContext(), selected, true));
                        tag.selected = true;
                        marker.setToTop();
                    } else {
                        // Only a marker flagged as selected is redrawn, so the other markers keep
                        // their icons untouched.
                        if (tag.selected) {
                            marker.setAnchor(0.5f, 1.0f);
                            marker.setIcon(MarkerIconHelper.createParkMarkerDescriptor(getContext(), (Park) tag.park, false));
                            tag.selected = false;
                        }
                    }
                }
            }
        }

        @Override
        public boolean hasSelectedPark() {
            for (Marker marker : markers) {
                Object markerObj = marker.getObject();
                if (null != markerObj &&
                        markerObj instanceof MarkerTag &&
                        ((MarkerTag) markerObj).selected) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void clearMarkers() {
            if (!markers.isEmpty()) {
                for (Marker marker : markers) {
                    marker.remove();
                    marker.destroy();
                }
                markers.clear();
            }
        }

        @Override
        public void showParks(List<Park> parkList) {
            // 自动控制模式下不更新地图
            if (CameraController.getInstance().isMode(CameraController.MODE_AUTO)) {
                return;
            }

            // 更新新的停车场位置
            for (Marker marker : markers) {
                marker.remove();
                marker.destroy();
            }
            markers.clear();
            // Called after the old markers are gone and before new ones exist; parkList must not
            // be null, as it is iterated right after.
            onParksReceived(parkList);
            for (Park park : parkList) {
                ParkStaticInfo info = park.staticInfo;
                MarkerOptions options = new MarkerOptions().anchor(0.5f, 1f).icon(MarkerIconHelper
                        .createParkMarkerDescriptor(getContext(), park, false)).title(info.name)
                        .position(LocationUtils.parseLatLng(info.gps));
                Marker marker = map.addMarker(options);
                // The tag links the marker back to its park for selection and panning.
                marker.setObject(new MarkerTag(park));
                markers.add(marker);
            }
            onMarkersAdded();
        }

        abstract void onParksReceived(List<Park> parklist);

        abstract void onMarkersAdded();

        @Override
        public void panToCenter(int centerX, int centerY) {
            for (Marker marker : markers) {
                Object markerObj = marker.getObject();
                if (null != markerObj &&
                        markerObj instanceof MarkerTag) {
                    final MarkerTag tag = (MarkerTag) markerObj;
                    // Unselected markers are hidden and the camera moves to the selected one; with
                    // none selected, only the hiding happens.
                    if (!tag.selected) {
                        marker.setVisible(false);
                    } else {
                        moveCameraTo(marker.getPosition(), centerX, centerY);
                    }
                }
            }
        }

        private void moveCameraTo(LatLng latLng, int centerX, int centerY) {
            // The given screen point becomes the map center before the move, so the park appears
            // there at zoom 16 rather than in the middle of the view.
            map.setPointToCenter(centerX, centerY);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
        }

        @Override
        public void showAllMarkers() {
            for (Marker marker : markers) {
                marker.setVisible(true);
            }
        }
    }
}
