/*
 * Map of parking lots near whatever point the camera rests on. Every camera change calls
 * searchNearby, which sends the first 20 results around the new center within the map's radius,
 * with the user's own marker position as user_gps. Replies go to MapSearchCallback, and
 * showParkings draws them through ParkingMarkerRenderer. pendingRequests counts searches in
 * flight: searchNearby raises it and shows a spinning icon, and hideLoading hides the icon only
 * when the counter reads zero. Map lifecycle events are forwarded to the map view.
 */
package com.dortatec.app.parks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.dortatec.api.ApiRequest;
import com.dortatec.api.ApiUrls;
import com.dortatec.app.R;
import com.dortatec.app.location.LocationUtils;
import com.dortatec.app.parks.map.CameraChangeCallback;
import com.dortatec.app.parks.map.MarkerRenderer;
import com.dortatec.app.parks.map.ParkingMapView;
import com.dortatec.app.parks.map.ParkingMarkerRenderer;
import com.dortatec.widget.TitleBarActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <b/>功能描述:<br/>
 * 附近停车场地图
 */
public class NearbyMapActivity extends TitleBarActivity implements CameraChangeCallback {

    ParkingMapView mapView;
    /**
     * Incremented for each search sent; it has to come back down to 0 before hideLoading will
     * remove the icon.
     */
    AtomicInteger pendingRequests = new AtomicInteger(0);
    private ImageView loadingIcon;
    private Animation rotateAnimation;
    private MarkerRenderer markerRenderer = new ParkingMarkerRenderer();
    private ParkingSearchCallback searchCallback = new MapSearchCallback(this);
    private View.OnClickListener searchClickListener = new MapSearchButtonListener(this);

    public static final void start(Activity activity, ArrayList parkings) {
        final Intent intent = new Intent(activity, NearbyMapActivity.class);
        // The list goes in as a Serializable extra, so its elements must be serializable too.
        intent.putExtra("extra-data", parkings);
        activity.startActivity(intent);
    }

    private void searchNearby(LatLng centerLocation) {
        showLoading();
        final ApiRequest request = new ApiRequest(ApiUrls.NEARBY_PARKINGS);
        request.put("page", 1);
        // Always the first page of 20, so each camera move starts a new search rather than paging
        // further.
        request.put("per_page", 20);
        // user_gps is the map's location marker, while center_gps below is the camera target; for
        // example, panning away keeps user_gps fixed and moves only center_gps.
        request.put("user_gps", LocationUtils.formatLatLng(mapView.getLocationMarkerLatLng()));
        final Map<String, Object> searchParams = new HashMap<>(2);
        searchParams.put("center_gps", LocationUtils.formatLatLng(centerLocation));
        searchParams.put("radius", mapView.getRadius());
        request.put("search", searchParams);
        // 请求返回前计数，全部返回后才隐藏加载图标
        pendingRequests.incrementAndGet();
        request.send(searchCallback);
    }

    void showParkings(List parkings) {
        mapView.showParkings(markerRenderer, parkings);
    }

    private void showLoading() {
        // The visibility check keeps repeated searches from restarting the rotation mid-spin.
        if (loadingIcon.getVisibility() != View.VISIBLE) {
            loadingIcon.setVisibility(View.VISIBLE);
            loadingIcon.startAnimation(rotateAnimation);
        }
    }

    final void hideLoading() {
        if (pendingRequests.get() == 0) {
            loadingIcon.clearAnimation();
            loadingIcon.setVisibility(View.GONE);
        }
    }

    // ------ 地图接口
    @Override
    public void onCameraChange(CameraPosition cameraPosition, int reason) {
        // Every camera change, whatever its reason, triggers a new search.
        searchNearby(cameraPosition.target);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_map);

        final TitleBarActivity headerBar = TitleBarActivity.from(this);
        headerBar.setBackEnabled(true);
        headerBar.setFirstAction(true, R.drawable.icon_search, searchClickListener);
        setTitle(R.string.name_tab_nearby);

        mapView = (ParkingMapView) findViewById(R.id.parking_map);
        // The map gets its saved state before init, and the lifecycle overrides below forward each
        // later event to it.
        mapView.onCreate(savedInstanceState);
        mapView.init();
        mapView.setInfoWindowEnabled(true);
        mapView.setCameraChangeListener(this);
        mapView.setInfoWindowClickEnabled(true);
        mapView.setMyLocationEnabled(true);

        loadingIcon = (ImageView) findViewById(R.id.loading);
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);

        setTitleAction(new NearbyMapTitleAction(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
