/*
 * Shows one park's details: a map with the park's marker inside a collapsing app bar, above a
 * scrolling panel that ParkDetailViewHolder fills. onCreate wires the app bar fades, pads for the
 * status bar, sets up the toolbar and creates the map before reading the park, because the marker
 * needs the map to exist. Each lifecycle callback is forwarded to the map view, and clicks open
 * navigation or route planning for the same park.
 */
package com.dortatec.app.parks.detail;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.Marker;
import com.dortatec.api.service.park.objects.Park;
import com.dortatec.app.R;
import com.dortatec.app.main.map.MapStyleHelper;
import com.dortatec.app.parks.navigation.MapChooser;
import com.dortatec.app.parks.route.RoutePlanActivity;
import com.dortatec.widget.BaseActivity;

public class ParkDetailActivity extends BaseActivity {

    @BindView(R.id.map_view) MapView mMapView;
    @BindView(R.id.app_bar_layout) AppBarLayout mAppBarLayout;
    @BindView(R.id.collapsing_layout) CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.status_bar_overlay) View mStatusBarOverlayView;
    @BindView(R.id.toolbar_expand_back) View mExpandBackView;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.empty_layout) View mFloatingEmptyLayout;
    @BindView(R.id.empty) TextView mFloatingEmptySpace;
    @BindView(R.id.detail_empty_space) TextView mFixedEmptySpace;

    private AMap map;
    private Park park;
    private final ParkDetailMapHelper presenter = new ParkDetailMapHelper();
    private final MapChooser navigator = new MapChooser.DefaultMapChooser();
    private final ParkDetailViewHolder viewHolder = new ParkDetailViewHolder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_detail);
        ButterKnife.bind(this);

        initAppBar();
        initStatusBarPadding();
        initToolbar();
        initMap(savedInstanceState);

        // The park comes from the parcelable extra "extra-data". bindPark ignores a null park.
        park = getIntent().getParcelableExtra("extra-data");
        presenter.showParkMarker(this, map, park);
        viewHolder.bindActivity(this);
        viewHolder.bindPark(park);

        ensureLoadingDialog();
    }

    private void ensureLoadingDialog() {
        // Copies the empty-space count that bindPark just set into the floating copy in the
        // header. This must run after bindPark, or it would copy stale text.
        mFloatingEmptySpace.setText(mFixedEmptySpace.getText());
    }

    private void initAppBar() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            private ParkCollapseState collapseState = new ParkCollapseState();

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // The offset runs from 0 when fully expanded down to minus the total scroll range
                // when collapsed, so alpha goes from 0 to 1. For example, a range of 400 and an
                // offset of -100 give an alpha of 0.25: the overlay and toolbar are a quarter
                // visible and the expanded back view three quarters.
                int distance = Math.abs(offset);
                final int totalScrollRange = appBarLayout.getTotalScrollRange();
                float alpha = distance / (float) totalScrollRange;
                mStatusBarOverlayView.setAlpha(alpha);
                mExpandBackView.setAlpha(1 - alpha);
                mToolbar.setAlpha(alpha);
                if (alpha == 0f) {
                    mToolbar.setVisibility(View.GONE);
                } else {
                    mToolbar.setVisibility(View.VISIBLE);
                }

                // The same range and offset feed ParkCollapseState, whose two values set the
                // opacity of the floating and fixed empty-space views.
                collapseState.update(totalScrollRange, offset);
                mFloatingEmptyLayout.setAlpha(collapseState.getScale());
                mFixedEmptySpace.setAlpha(collapseState.getAlpha());
            }
        });
    }

    private void initStatusBarPadding() {
        // Runs only from API 19 on, and only when the platform defines status_bar_height. The
        // overlay takes that height, and the collapsed app bar keeps room for it.
        if (Build.VERSION.SDK_INT >= 19) {
            final Resources resources = getResources();
            final int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                final int statusBarHeight = resources.getDimensionPixelSize(resourceId);
                mStatusBarOverlayView.getLayoutParams().height = statusBarHeight;
                //append status bar height to user min height
                mCollapsingToolbarLayout.setMinimumHeight(statusBarHeight + mCollapsingToolbarLayout.getMinimumHeight());
                // Editing the layout params alone does not relayout the view, so requestLayout is
                // needed for the new height to apply.
                mStatusBarOverlayView.requestLayout();
            }
        }
    }

    private void initToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.show();
        }
    }

    private void initMap(Bundle state) {
        // The map view must receive onCreate with the saved state before getMap is called. The
        // lifecycle overrides below keep forwarding to it.
        mMapView.onCreate(state);

        map = mMapView.getMap();
        final UiSettings settings = map.getUiSettings();
        settings.setLogoPosition(2);
        settings.setZoomControlsEnabled(false);
        settings.setTiltGesturesEnabled(false);
        // disable marker click event
        map.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning true consumes the click, so the map's default marker behaviour never
                // runs.
                return true;
            }
        });

        MapStyleHelper.applyDefaultCustomStyle(this, map);
    }

    @Override
    protected void applyStatusBar() {
        com.githang.statusbar.c.c(getWindow(), true);
        com.githang.statusbar.c.b(getWindow(), true);
    }

    @Override
    @OnClick
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick
    void onNavigateClicked() {
        navigator.show(this, getSupportFragmentManager(), park.staticInfo);
    }

    @OnClick
    void showRoutePlan() {
        RoutePlanActivity.start(this, park);
    }

    @Override
    protected void onPause() {
        // The map is paused before the activity's own callback and resumed after it, and it is
        // destroyed before super.onDestroy.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map stores its own state in the same bundle that initMap later passes back to the
        // map's onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }
}
