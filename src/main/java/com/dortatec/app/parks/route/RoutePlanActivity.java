/*
 * Shows the driving route from the user's current position to a park passed in the launch intent,
 * and offers a navigation chooser for that park. Planning waits for two events: the map finishing
 * loading and the first location fix. A latch of count two tracks them, and whichever arrives
 * second triggers the presenter's planRoute with the stored location. The view is bound to this
 * activity's layout and shows the park, while the presenter runs the search and hands the result
 * back to the view. Map lifecycle calls are forwarded to the MapView.
 */
package com.dortatec.app.parks.route;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.githang.statusbar.c;
import com.dortatec.api.service.park.objects.Park;
import com.dortatec.app.R;
import com.dortatec.app.location.LocationController;
import com.dortatec.app.location.LocationOnceCallback;
import com.dortatec.app.location.LocationUtils;
import com.dortatec.app.main.map.MapStyleHelper;
import com.dortatec.app.parks.navigation.MapChooser;
import com.dortatec.widget.BaseActivity;

import java.util.concurrent.CountDownLatch;

public class RoutePlanActivity extends BaseActivity {

    /**
     * Key under which start() stores the Park and onCreate reads it back.
     */
    private static final String EXTRA_DATA = "extra-data";

    @BindView(R.id.map_view)
    com.amap.api.maps.MapView mMapView;
    private AMap aMap;

    private final MapChooser navigationChooser = new MapChooser.DefaultMapChooser();
    private AMapLocation lastLocation;
    private final LocationOnceCallback locationListener = new LocationOnceCallback() {
        @Override
        public void onLocationOnce(AMapLocation aMapLocation, boolean requested) {
            // A marker is added for every fix, not only the first one.
            planView.showUserLocation(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
            // 防止重复计算路径
            if (lastLocation == null) {
                readyLatch.countDown();
                lastLocation = aMapLocation;
            }
            // Plans only if the map has also loaded; otherwise onMapLoaded triggers planning
            // later.
            ensureLoadingDialog();
        }

        @Override
        public void onLastKnownLocation(AMapLocation lastKnownLocation) {
            // An invalid cached location falls back to a fresh one-shot request, which reports
            // through onLocationOnce. A usable cached one is passed straight in, with requested
            // set to false.
            if (LocationUtils.isInvalid(lastKnownLocation)) {
                locationManager.startOnceLocation();
            } else {
                onLocationOnce(lastKnownLocation, false);
            }
        }
    };
    private LocationController locationManager;
    /**
     * One count-down comes from the map load and one from the first location fix, and they may
     * arrive in either order.
     */
    private final CountDownLatch readyLatch = new CountDownLatch(2);
    private final RoutePlanView planView = new RoutePlanView.Impl(this);
    private final RoutePlanPresenter presenter = new RoutePlanPresenter.RoutePlanPresenterImpl(planView);
    private Park park;


    /**
     * Starts route planning once the latch reaches zero, with lastLocation as the start point.
     */
    private void ensureLoadingDialog() {
        if (readyLatch.getCount() == 0) {
            presenter.planRoute(lastLocation);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_plan);
        ButterKnife.bind(this);

        // The MapView must get onCreate before getMap and the load listener are used.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                readyLatch.countDown();
                ensureLoadingDialog();
            }
        });
        MapStyleHelper.applyDefaultCustomStyle(this, aMap);
        MapStyleHelper.configureUiSettings(aMap);

        // The park must be read before showPark. showPark needs its views bound, which attach
        // does.
        park = getIntent().getParcelableExtra(EXTRA_DATA);
        planView.attach(this);
        planView.showPark(park);
        planView.attach(this);

        // planRoute uses the route search, so it is created here before any location is requested.
        presenter.initRouteSearch(this);

        locationManager = new LocationController.OnceLocationImpl(this, locationListener);
        // Tries the cached location first; onLastKnownLocation decides whether a fresh fix is
        // needed.
        locationManager.requestLastKnownLocation();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        mMapView.onLowMemory();
        super.onLowMemory();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void applyStatusBar() {
        c.c(getWindow(), true);
        c.b(getWindow(), true);
    }

    /**
     * The generated binding calls this from the back button.
     */
    @OnClick
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick
    void navigate() {
        // Passes the park's static info and the fragment manager to the chooser.
        navigationChooser.show(this, getSupportFragmentManager(), park.staticInfo);
    }

    /**
     * Puts the park into the intent under EXTRA_DATA; onCreate reads it back with
     * getParcelableExtra.
     */
    public static void start(Context context, Park park) {
        final Intent launchIntent = new Intent(context, RoutePlanActivity.class);
        launchIntent.putExtra(EXTRA_DATA, park);
        context.startActivity(launchIntent);
    }
}
