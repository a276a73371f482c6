/*
 * Connects MainActivity's annotated fields and click handlers to its layout; ButterKnife runs this
 * constructor from ButterKnife.bind(this) in onCreate. Every view is looked up as required in the
 * source view, so a missing id fails at bind time instead of later. Clicks go through
 * DebouncingOnClickListener, which drops quick repeat taps before they reach the activity. unbind
 * reverses the work: it nulls the activity's fields and removes every listener set here, and a
 * second call throws.
 */
package com.dortatec.app.main;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dortatec.app.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private MainActivity target;

    /**
     * These references are kept only so unbind can remove their listeners.
     */
    private View leftView;
    private View searchView;
    private View rightView;
    private View parkInfoView;
    private View routePlanView;
    private View toolbarCollapseBackView;
    private View scanView;
    private View toolbarCollapseTitleView;
    private View navigateView;
    private View toolbarExpandBackView;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Typed lookups cast to the field's class, so a layout view of another type fails here.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
        target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", FrameLayout.class);
        target.mLocation = Utils.findRequiredView(source, R.id.location, "field 'mLocation'");
        target.mMapOverlayLayout = Utils.findRequiredView(source, R.id.map_overlay_layout, "field 'mMapOverlayLayout'");
        target.mMovingAppBar = Utils.findRequiredView(source, R.id.moving_app_bar, "field 'mMovingAppBar'");
        target.mFixedAppBar = Utils.findRequiredView(source, R.id.fixed_app_bar, "field 'mFixedAppBar'");
        target.mAlphaStatusBar = Utils.findRequiredView(source, R.id.alpha_status_bar, "field 'mAlphaStatusBar'");
        // This view is both a field and a click target, so one statement assigns both; its tap
        // collapses the sheet exactly as toolbar_collapse_back does below.
        toolbarExpandBackView = target.mToolbarExpandBack = Utils.findRequiredView(source, R.id.toolbar_expand_back,
                "field 'mToolbarExpandBack' and method 'collapsedParkInfo'");
        toolbarExpandBackView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.collapsedParkInfo();
            }
        });
        target.mAlphaToolbar = Utils.findRequiredView(source, R.id.alpha_toolbar, "field 'mAlphaToolbar'");
        target.mFloatingEmptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'mFloatingEmptyLayout'");
        target.mFixedEmptySpaceView = Utils.findRequiredView(source, R.id.detail_empty_space, "field 'mFixedEmptySpaceView'");
        // The left toolbar button opens the personal center, or login when the user is logged out.
        leftView = Utils.findRequiredView(source, R.id.left, "method 'onToolbarLeft'");
        leftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToolbarLeft();
            }
        });
        searchView = Utils.findRequiredView(source, R.id.search, "method 'onToolbarSearch'");
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToolbarSearch();
            }
        });
        // The right toolbar button opens the park list for a result.
        rightView = Utils.findRequiredView(source, R.id.right, "method 'onToolbarRight'");
        rightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToolbarRight();
            }
        });
        // Tapping the park info card moves the sheet to state 3.
        parkInfoView = Utils.findRequiredView(source, R.id.park_info, "method 'showParkDetailActivity'");
        parkInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showParkDetailActivity();
            }
        });
        toolbarCollapseBackView = Utils.findRequiredView(source, R.id.toolbar_collapse_back, "method 'collapsedParkInfo'");
        toolbarCollapseBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.collapsedParkInfo();
            }
        });
        routePlanView = Utils.findRequiredView(source, R.id.route_plan, "method 'showRoutePlan'");
        routePlanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showRoutePlan();
            }
        });
        navigateView = Utils.findRequiredView(source, R.id.navigate, "method 'navigateToPark'");
        navigateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.navigateToPark();
            }
        });
        // Bound only so taps on the collapse title do nothing.
        toolbarCollapseTitleView = Utils.findRequiredView(source, R.id.toolbar_collapse_title, "method 'doNothing'");
        toolbarCollapseTitleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doNothing();
            }
        });
        // Scanning first asks for the camera permission before ScanActivity is opened.
        scanView = Utils.findRequiredView(source, R.id.scan, "method 'startScanActivity'");
        scanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startScanActivity();
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied and cleared first, so a repeated unbind reaches the exception.
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields drops the activity's references to the layout.
        target.mMapView = null;
        target.mBottomLayout = null;
        target.mLocation = null;
        target.mMapOverlayLayout = null;
        target.mMovingAppBar = null;
        target.mFixedAppBar = null;
        target.mAlphaStatusBar = null;
        target.mToolbarExpandBack = null;
        target.mAlphaToolbar = null;
        target.mFloatingEmptyLayout = null;
        target.mFixedEmptySpaceView = null;

        // Each listener is removed before its view reference is dropped.
        leftView.setOnClickListener(null);
        leftView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        rightView.setOnClickListener(null);
        rightView = null;
        parkInfoView.setOnClickListener(null);
        parkInfoView = null;
        toolbarCollapseBackView.setOnClickListener(null);
        toolbarCollapseBackView = null;
        routePlanView.setOnClickListener(null);
        routePlanView = null;
        navigateView.setOnClickListener(null);
        navigateView = null;
        toolbarCollapseTitleView.setOnClickListener(null);
        toolbarCollapseTitleView = null;
        scanView.setOnClickListener(null);
        scanView = null;
        toolbarExpandBackView.setOnClickListener(null);
        toolbarExpandBackView = null;
    }
}
