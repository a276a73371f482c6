/*
 * Paged list of parks for one city, ordered against the user's GPS. On view creation it asks for a
 * last known location, or a fresh one when that is invalid; the location sets gps and, while no
 * city is set, writes the location's city name into the header and resolves it to a City through
 * CityPresenter. A resolved city triggers a refresh whose requestPage calls ParkListPresenter with
 * gps and the city id. The header also opens search, opens the city picker whose result replaces
 * the city, or returns the first park's GPS to the calling activity.
 */
package com.dortatec.app.parks.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.dortatec.api.service.city.objects.City;
import com.dortatec.api.service.park.objects.Park;
import com.dortatec.app.R;
import com.dortatec.app.location.LocationController;
import com.dortatec.app.location.LocationOnceCallback;
import com.dortatec.app.location.LocationUtils;
import com.dortatec.app.parks.BaseParkListFragment;
import com.dortatec.app.parks.city.CityActivity;
import com.dortatec.app.parks.search.SearchParkActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动步骤：
 *
 * 初始化请求位置，尝试定位到城市
 * 显示已定位城市
 * 请求附近的停车场
 *
 */
public class ParkListFragment extends BaseParkListFragment
        implements View.OnClickListener {
    /**
     * Request code that lets onActivityResult tell the city picker's result from others.
     */
    private static final int REQUEST_USER_CITY_CODE = 0x1440;

    private ParkListPresenter presenter;
    private CityPresenter cityPresenter;
    private LocationController locationService;
    /**
     * Null until a city is resolved or picked; while null, requestPage resolves a city instead of
     * loading parks.
     */
    private City city;
    private TextView cityNameView;
    /**
     * Stays null until a valid location arrives, so pages requested before then send a null GPS.
     */
    private String gps;

    private final CitySelectionListener cityListener = new CitySelectionListener() {
        @Override
        public void onCitySelected(City selected) {
            city = selected;
            // A name with no matching city ends loading with an empty list rather than an error.
            if (null == city) {
                onDataLoaded(new ArrayList<Park>());
                onLoadComplete();
            } else {
                triggerRefresh();
            }
        }

        @Override
        public void onCityLoadFailed() {
            onLoadFailed();
            onLoadComplete();
        }
    };
    private final LocationOnceCallback locationListener = new LocationOnceCallback() {
        @Override
        public void onLocationOnce(AMapLocation aMapLocation, boolean requested) {
            onLocationReceived(aMapLocation);
        }

        @Override
        public void onLastKnownLocation(AMapLocation lastKnownLocation) {
            // An invalid cached fix starts a single fresh request, whose answer comes back through
            // onLocationOnce.
            if (LocationUtils.isInvalid(lastKnownLocation)) {
                locationService.startOnceLocation();
            } else {
                onLocationReceived(lastKnownLocation);
            }
        }
    };

    public ParkListFragment() {
        // Built in the constructor rather than in onCreate; the location controller and park
        // presenter need a Context or the fragment and are created in onCreate.
        cityPresenter = new CityPresenter.CityPresenterImpl(cityListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationService = new LocationController.OnceLocationImpl(getContext(), locationListener);
        presenter = new ParkListPresenter.ParkListPresenterImpl(this);
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final FrameLayout headerContainer = (FrameLayout) view.findViewById(R.id.list_header_extra);
        final View actionBar = View.inflate(getActivity(), R.layout.action_bar_park_list, headerContainer);
        actionBar.findViewById(R.id.map).setOnClickListener(this);
        actionBar.findViewById(R.id.search).setOnClickListener(this);
        cityNameView = (TextView) actionBar.findViewById(R.id.select_city);
        cityNameView.setOnClickListener(this);
        // 设置列表为空的显示
        setEmptyListView(view);
        // 设置自动加载更多
        setAutoLoadMore(true);
        // 尝试使用最后已知定位，否则启动一次定位。
        locationService.requestLastKnownLocation();
    }

    private void setEmptyListView(View rootView) {
        final ViewStub vs = ((ViewStub) rootView.findViewById(R.id.view_stub_list_empty));
        vs.setLayoutResource(R.layout.empty_list);
        View emptyView = vs.inflate();
        TextView emptyText = (TextView) emptyView.findViewById(R.id.empty_text);
        emptyText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_empty_location, 0, 0);
        emptyText.setText(R.string.list_empty_park);
        setEmptyStateView(emptyView);
    }

    @Override
    protected void requestPage(int page, int rows) {
        if(null == city){
            cityPresenter.selectCity(cityNameView.getText().toString());
            return;
        }
        presenter.loadParks(gps, city.id, page, rows);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.map) {
            returnSelectedPark();
        } else if (id == R.id.search) {
            startActivity(new Intent(getContext(), SearchParkActivity.class));
        } else if (id == R.id.select_city) {
            Intent intent = new Intent(getContext(), CityActivity.class);
            intent.putExtra("extra-data", cityNameView.getText().toString());
            startActivityForResult(intent, REQUEST_USER_CITY_CODE);
        }
    }

    private void returnSelectedPark() {
        final Activity activity = getActivity();
        // Only the first loaded park is returned; an empty list still finishes with RESULT_OK but
        // no data Intent.
        final List<Park> items = getItems();
        if(items.isEmpty()){
            activity.setResult(Activity.RESULT_OK);
        }else{
            final Intent returnIntent = new Intent();
            returnIntent.putExtra("extra-data", items.get(0).staticInfo.gps);
            activity.setResult(Activity.RESULT_OK, returnIntent);
        }
        activity.finish();
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        if(requestCode == REQUEST_USER_CITY_CODE){
            if(resultCode == Activity.RESULT_OK && data != null) {
                City selected = data.getParcelableExtra("extra-data");
                // The current list is cleared only when a different city id replaces an existing
                // city; picking the same city just refreshes.
                if (null != city && city.id != selected.id){
                    onDataReceived(new ArrayList<Park>());
                }
                city = selected;
                cityNameView.setText(city.name);
                triggerRefresh();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onLocationReceived(AMapLocation location) {
        if (!LocationUtils.isInvalid(location)) {
            // GPS 永远保持最新状态
            gps = LocationUtils.formatCoords(location.getLatitude(), location.getLongitude());
            // 如果还未获取到城市时，使用当前城市
            if (null == city) {
                // When the location reports no city name, the province name is shown and looked up
                // instead.
                final String cityName = TextUtils.isEmpty(location.getCity()) ? location.getProvince() : location.getCity();
                cityNameView.setText(cityName);
                cityPresenter.selectCity(cityName);
            }
        }
    }
}
