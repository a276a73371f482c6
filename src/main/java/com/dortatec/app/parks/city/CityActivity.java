/*
 * Lets the user pick a city and hands it back to the caller as the activity result. onCreate adds
 * three grid headers (location, history, hot cities) above an expandable list grouped by initial
 * letter, then asks the location controller for a fix and the presenter for history, hot cities
 * and the full list. Each answer arrives through a CityView or LocationOnceCallback method that
 * fills one part of the screen. selectedCity, from the incoming "extra-data" extra, and
 * currentCity, from the location fix, decide which grid items show as checked. A click on a city
 * or name ends in selectCity, which records it in history and finishes with RESULT_OK.
 */
package com.dortatec.app.parks.city;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.dortatec.api.service.city.objects.City;
import com.dortatec.app.R;
import com.dortatec.app.location.LocationController;
import com.dortatec.app.location.LocationOnceCallback;
import com.dortatec.app.location.LocationUtils;
import com.dortatec.app.cache.list.ListCache;
import com.dortatec.app.cache.history.History;
import com.dortatec.widget.BaseActivity;

import java.util.Arrays;
import java.util.List;

/**
 * 城市
 */
public class CityActivity extends BaseActivity implements AdapterView.OnItemClickListener, LocationOnceCallback,
        LetterSideBar.OnLetterTouchedListener, CityView {

    private ExpandableListView cityList;

    private TextView locationTip;

    private GridView locationGrid;

    private GridView historyGrid;
    private TextView historyLabel;
    /**
     * Names of picked cities, loaded by the presenter in onCreate and pushed and saved in
     * selectCity.
     */
    private History history = new History(History.Type.CITY, 4);

    private GridView hotGrid;
    /**
     * Set by onHotCities; stays null until then, which selectHotItem checks for.
     */
    private List<City> hotCities;

    private CityListAdapter adapter;

    private LocationController locationHelper;
    /**
     * City name from the latest valid location fix; empty until one arrives.
     */
    private String currentCity;
    /**
     * City passed in by the caller; when not empty it wins over currentCity for checking grid
     * items.
     */
    private String selectedCity;

    private LetterSideBar sideBar;
    private CityPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_select_city);
        setActionBarLeftIcon(R.drawable.icon_close_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Pairs with the slide-down in finish, so the screen enters from below and leaves
        // downward.
        overridePendingTransition(R.anim.activity_slide_up, R.anim.activity_static);

        selectedCity = getIntent().getStringExtra("extra-data");

        setContentView(R.layout.activity_city);

        // Must run after setContentView, since it looks up the side bar and list and adds the
        // headers to the list.
        ensureLoadingDialog();

        locationHelper = new LocationController.OnceLocationImpl(this, this);
        // The answer comes back through onLastKnownLocation, which reuses onLocationOnce.
        locationHelper.requestLastKnownLocation();

        presenter = new CityPresenter.CityPresenterImpl(this);
        // The views exist before these calls, so each callback can fill its header or list at
        // once.
        presenter.showHistory(history);
        presenter.loadHotCities();
        // This can reach onAllCities twice: first from the cache, then again with server data.
        presenter.loadAllCities();
    }

    private void ensureLoadingDialog() {
        sideBar = (LetterSideBar) findViewById(R.id.side_bar);
        cityList = (ExpandableListView) findViewById(R.id.list);

        // 屏蔽分组的点击事件，避免分组被收起
        cityList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the group click, so the groups expanded in onAllCities
                // stay open.
                return true;
            }
        });
        cityList.setGroupIndicator(null);
        cityList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Uses the adapter set in onAllCities; children only exist once that adapter is in
                // place.
                final City city = (City) adapter.getChild(groupPosition, childPosition);
                selectCity(city);
                return true;
            }
        });

        // The headers stack in call order, location first, and are added before onAllCities sets
        // the list adapter.
        initHeaders();
    }

    private void initHeaders() {
        initLocationHeader();
        initHistoryHeader();
        initHotHeader();
    }

    private void initLocationHeader() {
        View header = View.inflate(this, R.layout.header_city_grid, null);
        TextView label = (TextView) header.findViewById(R.id.label);
        locationTip = (TextView) header.findViewById(R.id.location_tip);
        locationGrid = (GridView) header.findViewById(R.id.grid);

        // Stays visible until onLocationOnce replaces the text or hides it.
        locationTip.setText(R.string.tip_locating);
        locationTip.setVisibility(View.VISIBLE);
        label.setText(R.string.recommend_city_record_your_gps);
        cityList.addHeaderView(header);
        locationGrid.setOnItemClickListener(this);
    }

    private void initHistoryHeader() {
        View header = View.inflate(this, R.layout.header_city_grid, null);
        historyLabel = (TextView) header.findViewById(R.id.label);
        historyGrid = (GridView) header.findViewById(R.id.grid);

        cityList.addHeaderView(header);
        historyLabel.setText(R.string.history_record);
        // Label and grid stay hidden until onHistoryCities finds saved entries.
        historyLabel.setVisibility(View.GONE);
        historyGrid.setOnItemClickListener(this);
        historyGrid.setVisibility(View.GONE);
    }

    private void initHotHeader() {
        View header = View.inflate(this, R.layout.header_city_grid, null);
        TextView label = (TextView) header.findViewById(R.id.label);
        hotGrid = (GridView) header.findViewById(R.id.grid);

        label.setText(R.string.hot_cities);
        cityList.addHeaderView(header);
        hotGrid.setOnItemClickListener(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the slide-down exit replaces the default transition.
        overridePendingTransition(0, R.anim.activity_slide_down);
    }

    @Override
    protected void onDestroy() {
        // Releases the location controller before the activity is torn down.
        locationHelper.destroy();
        super.onDestroy();
    }

    @Override
    public void onHistoryCities(History data) {
        // The label and grid are only ever revealed here, never hidden again.
        if (!history.items.isEmpty()) {
            historyLabel.setVisibility(View.VISIBLE);
            historyGrid.setVisibility(View.VISIBLE);
        }
        historyGrid.setAdapter(createAdapter(data.items));
        // Checks the entry that matches the caller's city, or the located one.
        selectHistoryItem();
    }

    @Override
    public void onHotCities(List<City> items) {
        // Kept so selectHotItem can match names now and again after a later location fix.
        this.hotCities = items;
        hotGrid.setAdapter(createAdapter(items));
        selectHotItem();
    }

    /**
     * ArrayAdapter renders each item's toString() into item_city_grid.
     */
    private <T> ArrayAdapter<T> createAdapter(List<T> items) {
        return new ArrayAdapter<>(this, R.layout.item_city_grid, items);
    }

    @Override
    public void onAllCities(List<String> letters, ArrayMap<String, List<City>> cityMap) {
        sideBar.setLetters(letters);
        sideBar.setOnLetterTouchedListener(this);
        // A new adapter replaces the old one on each call, so the server list simply takes the
        // place of the cached one.
        adapter = new CityListAdapter(this, cityMap);
        cityList.setAdapter(adapter);

        // One group per letter; with letters [a, b], groups 0 and 1 are expanded.
        final int len = letters.size();
        for (int i = 0; i < len; i++) {
            cityList.expandGroup(i);
        }
    }

    @Override
    public void onLocationOnce(AMapLocation location, boolean requested) {
        // An invalid fix leaves the grid as it was and shows the failure tip.
        if (LocationUtils.isInvalid(location)) {
            locationTip.setText(R.string.failed_to_get_gps);
            locationTip.setVisibility(View.VISIBLE);
        } else {
            locationTip.setVisibility(View.GONE);
            currentCity = LocationUtils.getCityOrProvince(location);

            // The grid holds a plain String, so a click on it takes the String branch of
            // onItemClick.
            locationGrid.setAdapter(createAdapter(Arrays.asList(currentCity)));
            // Checked only when the located city equals the caller's city.
            locationGrid.setItemChecked(0, TextUtils.equals(currentCity, selectedCity));
            // With no caller city, currentCity now drives the checks, so both grids are checked
            // again.
            if (TextUtils.isEmpty(selectedCity)) {
                selectHistoryItem();
                selectHotItem();
            }
        }
    }

    @Override
    public void onLastKnownLocation(AMapLocation location) {
        // Last known location goes through the same path, marked not requested.
        onLocationOnce(location, false);
    }

    private void selectHistoryItem() {
        // The caller's city wins; with selectedCity empty and currentCity "x", the entry "x" is
        // looked for.
        String selectOrCurrent = TextUtils.isEmpty(selectedCity) ? currentCity : selectedCity;
        List<String> items = history.items;
        if (!TextUtils.isEmpty(selectOrCurrent) && !items.isEmpty()) {
            int index = items.indexOf(selectOrCurrent);
            historyGrid.setItemChecked(index, true);
        }
    }

    private void selectHotItem() {
        String selectOrCurrent = TextUtils.isEmpty(selectedCity) ? currentCity : selectedCity;
        // Hot cities may not be loaded yet; then nothing is checked here and onHotCities runs this
        // again.
        if (!TextUtils.isEmpty(selectOrCurrent) && null != hotCities && !hotCities.isEmpty()) {
            final int size = hotCities.size();
            for (int i = 0; i < size; i++) {
                // Stops at the first matching name, so at most one hot city is checked.
                if (selectOrCurrent.equals(hotCities.get(i).name)) {
                    hotGrid.setItemChecked(i, true);
                    return;
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // All three grids get their adapter from createAdapter, so this cast holds for each.
        final Object item = ((ArrayAdapter) parent.getAdapter()).getItem(position);
        if (item instanceof City) {
            selectCity((City) item);
        } else if (item instanceof String) {
            // 来自于当前位置和历史。
            // 如果缓存的城市列表中有同名城市，则优先使用该城市。
            for (City city : ListCache.get(City.class)) {
                if (item.equals(city.name)) {
                    selectCity(city);
                    return;
                }
            }

            // 将作为自定义的项目保存。
            selectCity(new City(-1, (String) item, ""));
        }
    }

    private void selectCity(City city) {
        // Saved before finishing, so the next opening lists this name in history.
        history.push(city.name);
        history.save();

        final Intent intent = new Intent();
        // Returned under the same key the caller used to pass its city in.
        intent.putExtra("extra-data", city);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onTouchPosition(int index) {
        // Side bar indices match group positions, as both come from the same letters list given to
        // onAllCities.
        cityList.setSelectedGroup(index);
    }
}
