/*
 * Paged list of nearby parking lots with area and ordering filters and a footer showing the user's
 * city. ParkingListFragment drives onRefresh and onLoadMore, and both go through loadData, which
 * sends NEARBY_PARKINGS with the stored location text and any chosen filters. The header's two
 * checkboxes feed a FilterPanel, whose area list comes from AREA_FILTERS through
 * FilterDataCallback and setFilterList. Location updates through LocationHelper start when the
 * fragment is shown or resumed and stop when it is hidden, paused or its view destroyed. Title-bar
 * buttons open the map and search only while this fragment is visible.
 */
package com.dortatec.app.parks;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.dortatec.api.ApiRequest;
import com.dortatec.api.ApiUrls;
import com.dortatec.app.AppSession;
import com.dortatec.app.R;
import com.dortatec.app.location.LocationUtils;
import com.dortatec.app.parks.map.LocationHelper;
import com.dortatec.app.parks.objects.Area;
import com.dortatec.widget.TitleBarActivity;

import java.util.List;

/**
 * <b/>功能描述:<br/>
 * 附近停车场列表
 */
public class NearbyListFragment extends ParkingListFragment {

    public static NearbyListFragment newInstance() {
        return new NearbyListFragment();
    }

    TextView locationText;
    private String userGpsLocation;
    private FilterPanel filterPanel;
    private com.dortatec.app.parks.map.MapLocationListener mapListener = new NearbyLocationListener(this);

    private void loadData(int page, int countPerPage) {
        final Area selectedAddress = filterPanel.getSelectedArea();
        final int selectedOrdering = filterPanel.getSelectedOrdering();
        // For example, page 1 always reloads the location, but page 3 reuses the stored text, so
        // every page of one list is queried from the same position.
        if (TextUtils.isEmpty(userGpsLocation) || page == 1) {
            // 首次加载或刷新时更新用户位置
            userGpsLocation = AppSession.getLocationText();
        }

        final ApiRequest apiRequest = new ApiRequest(ApiUrls.NEARBY_PARKINGS);
        this.attachRequest(apiRequest);

        apiRequest.put("page", page);
        apiRequest.put("per_page", countPerPage);
        apiRequest.put("user_gps", userGpsLocation);
        // An area code of -1 and an ordering of -1 mean no filter, so those keys are left out of
        // the request entirely.
        if (null != selectedAddress && selectedAddress.code != -1) {
            apiRequest.put("code", selectedAddress.code);
            apiRequest.put("level", selectedAddress.level);
        }
        if (selectedOrdering != -1) {
            apiRequest.put("ordering", selectedOrdering);
        }
        apiRequest.send(listCallback);
    }

    private void initFilter(View container, FrameLayout headerLayout) {
        final CheckBox areaLabel = (CheckBox) headerLayout.findViewById(R.id.area);
        final CheckBox orderLabel = (CheckBox) headerLayout.findViewById(R.id.order);

        // The panel is created once per fragment; later view creations only rebind the header
        // checkboxes, header layout and listener.
        if (filterPanel == null) {
            filterPanel = new FilterPanel(getActivity(), container);
        }
        filterPanel.setAreaView(areaLabel);
        filterPanel.setOrderView(orderLabel);
        filterPanel.setHeaderLayout(headerLayout);
        filterPanel.setOnFilterChangedListener(filterListener);
    }

    private void initFooter(ViewStub footerStub) {
        footerStub.setLayoutResource(R.layout.ext_nearby_footer);
        final View footerView = footerStub.inflate();
        // The inflated footer takes the stub's id.
        footerView.setId(R.id.list_footer_extra);

        locationText = (TextView) footerView.findViewById(R.id.location_text);
    }

    private void updateLocation(boolean forceRequest) {
        final LocationManagerProxy locationManager = LocationManagerProxy.getInstance(getActivity());
        final AMapLocation location = locationManager.getLastKnownLocation(LocationProviderProxy.AMapNetwork);
        // For example, forceRequest false with a cached location only relabels the city;
        // forceRequest true, or no cached location, asks for a fresh one, whose result goes to
        // mapListener.
        if (!forceRequest && null != location) {
            final String cityName = LocationUtils.getCityOrProvince(location);
            locationText.setText(cityName);
        } else {
            locationManager.requestLocationData(LocationProviderProxy.AMapNetwork,
                    -1/*定位间隔*/, 15, mapListener);
        }
    }

    final void setFilterList(List<Area> filterList) {
        // Areas that arrive before onViewCreated has built the panel are dropped.
        if (filterPanel != null) {
            filterPanel.setAreas(filterList);
        }
    }

    private void reloadIfShown() {
        // Filters are fetched only while the fragment is visible and the panel reports ready.
        if (!isHidden() && filterPanel.isReady()) {
            ApiRequest.send(ApiUrls.AREA_FILTERS, this.dataListener);
        }
    }

    private final OnFilterChangedListener filterListener = new NearbyFilterListener(this);
    private final View.OnClickListener mapClickListener = new MapButtonListener(this);
    private final View.OnClickListener searchClickListener = new SearchButtonListener(this);

    protected void initHeaderButtons() {
        // The title bar belongs to the host activity, so its actions are set only while this
        // fragment is shown.
        if (!this.isHidden()) {
            final TitleBarActivity headerBar = TitleBarActivity.from(getActivity());
            headerBar.setFirstAction(true, R.drawable.icon_map, mapClickListener);
            headerBar.setSecondAction(true, R.drawable.icon_search, searchClickListener);
        }
    }

    private final DataCallback dataListener = new FilterDataCallback(this);

    @Override
    public void onRefresh(int page, int countPerPage) {
        // A pull-to-refresh always forces a new location request and reloads the filter areas
        // before requesting page 1 data.
        updateLocation(true);
        reloadIfShown();
        loadData(page, countPerPage);
    }

    @Override
    public void onLoadMore(int page, int countPerPage) {
        loadData(page, countPerPage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocationHelper.stopUpdates();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        initHeaderButtons();
        reloadIfShown();
        if (hidden) {
            // Hiding stops updates, and showing again first refreshes the city label from cache
            // before restarting them.
            LocationHelper.stopUpdates();
        } else {
            updateLocation(false);
            LocationHelper.startUpdates(mapListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LocationHelper.stopUpdates();
    }

    @Override
    public void onResume() {
        super.onResume();
        initHeaderButtons();
        updateLocation(false);
        reloadIfShown();
        // Updates restart on resume only when the fragment is actually visible, not merely added
        // but hidden.
        if (this.isVisible()) {
            LocationHelper.startUpdates(mapListener);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);

        final FrameLayout headerLayout = (FrameLayout) view.findViewById(R.id.list_header_extra);
        //填充 Header View 并关联事件
        View.inflate(getActivity(), R.layout.ext_nearby_header, headerLayout);
        initFilter(view.findViewById(R.id.container), headerLayout);
        //填充 Footer View
        final ViewStub footerStub = (ViewStub) view.findViewById(R.id.list_footer_extra);
        initFooter(footerStub);

        // Bottom padding equal to the location text height leaves room for the footer's city
        // label.
        mListView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.location_text_height));
        mLoadMoreFooter.setNoMore(getString(R.string.tip_no_more_parking));
        // Updates start as soon as the view exists, before the first onResume.
        LocationHelper.startUpdates(mapListener);
    }
}
