/*
 * Runs the app's main map screen: an AMap map with bill and nearby-park markers, and a draggable
 * bottom sheet holding park details. Location fixes from a one-shot and a continuous controller
 * reach parkingStatusView, which triggers bill loads through billPresenter into billView. When the
 * camera stops, nearbySearcher searches parks into billParkFilter, which drops parks already
 * covered by bills. Marker taps, map taps and sheet states drive the selection and the
 * CameraController singleton's mode. That mode is saved and set to 3 when the sheet leaves states
 * 1 and 2, and restored when the sheet returns.
 */
package com.dortatec.app.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.dortatec.api.service.bill.objects.SimpleBill;
import com.dortatec.api.service.park.objects.Park;
import com.dortatec.app.AppEventBus;
import com.dortatec.app.AppSession;
import com.dortatec.app.R;
import com.dortatec.app.WangApplication;
import com.dortatec.app.account.AccountRefresher;
import com.dortatec.app.account.center.PersonalCenterActivity;
import com.dortatec.app.account.login.mobile.LoginMobileActivity;
import com.dortatec.app.bill.input.InputVehicleActivity;
import com.dortatec.app.location.ContinuousLocationController;
import com.dortatec.app.location.LocationController;
import com.dortatec.app.location.LocationUtils;
import com.dortatec.app.main.behaviors.ScrollLayoutBehavior;
import com.dortatec.app.main.map.MapStyleHelper;
import com.dortatec.app.main.message.MessageDialogPresenter;
import com.dortatec.app.main.message2.UnreadMessageNotifier;
import com.dortatec.app.messages.center.MessagePresenter;
import com.dortatec.app.messages.push.extras.PushExtras;
import com.dortatec.app.messages.system.SystemMessagePresenter;
import com.dortatec.app.parks.detail.ParkCollapseState;
import com.dortatec.app.parks.detail.ParkDetailViewHolder;
import com.dortatec.app.parks.list.ParkListActivity;
import com.dortatec.app.parks.navigation.MapChooser;
import com.dortatec.app.parks.route.RoutePlanActivity;
import com.dortatec.app.parks.search.SearchParkActivity;
import com.dortatec.app.scan.ScanActivity;
import com.dortatec.app.support.MathUtils;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.app.support.SessionHelper;
import com.dortatec.app.support.VersionChecker;
import com.dortatec.permission.Permissions;
import com.dortatec.permission.annotation.NeverAskAgain;
import com.dortatec.permission.annotation.PermissionCodes;
import com.dortatec.permission.annotation.PermissionGranted;
import com.dortatec.widget.BaseActivity;
import com.dortatec.widget.ToastThrottle;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Registers itself in initMap as camera, map-click and marker-click listener; the camera and
 * map-click registrations are removed in sheet states 3 and 4 and restored when the sheet is back
 * in state 1 or 2, while marker clicks stay registered throughout.
 */
public class MainActivity extends BaseActivity
        implements AMap.OnCameraChangeListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener {

    /**
     * 页面中的各个View
     */
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.bottom_layout)
    FrameLayout mBottomLayout;
    @BindView(R.id.location)
    View mLocation;
    @BindView(R.id.map_overlay_layout)
    View mMapOverlayLayout;
    @BindView(R.id.moving_app_bar)
    View mMovingAppBar;
    @BindView(R.id.fixed_app_bar)
    View mFixedAppBar;
    @BindView(R.id.alpha_status_bar)
    View mAlphaStatusBar;
    @BindView(R.id.toolbar_expand_back)
    View mToolbarExpandBack;
    @BindView(R.id.alpha_toolbar)
    View mAlphaToolbar;
    @BindView(R.id.empty_layout)
    View mFloatingEmptyLayout;
    @BindView(R.id.detail_empty_space)
    View mFixedEmptySpaceView;

    /**
     * Obtained from mMapView in initMap and null until then, so no map call may run earlier.
     */
    private AMap aMap;
    /**
     * Assigned in initScrollBehavior; the padding runnable posted from initMap reads it only after
     * that assignment has happened.
     */
    private ScrollLayoutBehavior<FrameLayout> bottomSheetBehavior;
    /**
     * One-shot locator, created in onCreate before initContent starts it; it is also used to retry
     * with the last known location after an error, and by the location button.
     */
    private LocationController parkOverlayController;
    /**
     * Continuous tracker, started in onResume and stopped in onPause, so it runs only while the
     * screen is in front.
     */
    private ContinuousLocationController locationTracker;

    /**
     * Shown by showLoading while a single bill loads and dismissed again by billView's onComplete.
     */
    private ProgressDialog progressDialog;
    private ToastThrottle exitConfirmDialog;

    private final MessageDialogPresenter parkPresenter = new MessageDialogPresenter(this);
    /**
     * Takes parkPresenter, so it must stay declared after it: field initializers run in order, and
     * an earlier position would hand over null.
     */
    private final SystemMessagePresenter.Impl messagePresenter = new SystemMessagePresenter.Impl(parkPresenter);

    private final UnreadMessageNotifier userAvatarHolder = new UnreadMessageNotifier();
    /**
     * Refreshed on resume for logged-in users; its notifier also feeds the toolbar drawable
     * registered in ensureLoadingDialog.
     */
    private final MessagePresenter messageCenter = new MessagePresenter.MessagePresenterImpl(userAvatarHolder);

    // 车场详情信息
    private final ParkDetailViewHolder parkDetailHolder = new ParkDetailViewHolder();
    /**
     * Receives fixes from both location controllers; its handlers use this activity's fields,
     * which are set by the time a fix can arrive because the controllers are only created in
     * onCreate.
     */
    private final LocationView parkingStatusView = new LocationView.LocationViewBase() {
        @Override
        void showLocationError() {
            // A failed fix falls back to the last known location rather than leaving the screen
            // without one.
            parkOverlayController.requestLastKnownLocation();
        }

        @Override
        void afterLocationOnce(boolean requested) {
            // A fix that the app asked for reloads bills, silently and forced, for the new
            // location.
            if (!requested) {
                requestParkingInfo(true, true);
            } else {
                // A fix that the user asked for moves the camera to mode 2 unless it is in mode 3,
                // and drops any selected bill or park.
                CameraController.getInstance().whenNotMode(3).setMode(2);
                clearSelection();
            }
        }
    };

    /**
     * Reused buffers that searchNearbyParks fills with screen points, so no Point is allocated
     * each time the camera stops.
     */
    private final Point endScreenPoint = new Point();
    private final Point startScreenPoint = new Point();

    /**
     * Reports bill selection, panel toggles and load outcomes back to this activity.
     */
    private final BillView billView = new BillView.Base(this) {

        @Override
        void onBillChanged(SimpleBill bill) {
            // The blocking dialog goes up first; onComplete below dismisses it once loadBill is
            // done.
            MainActivity.this.showLoading();
            billPresenter.loadBill(bill.number);
        }

        @Override
        void onPanelToggled(boolean down) {
            // Only the downward toggle clears park markers and the info card; the upward one
            // changes nothing here.
            if (down) {
                billParkFilter.clearMarkers();
                parkInfoView.hide();
            }
        }

        @Override
        void onNoBills() {
            // With no bills to show, the camera goes to the user's own location instead.
            parkingStatusView.moveToCurrentLocation();
        }

        @Override
        public void onBillNotFound() {
            MessageProxy.showMessage(getContext(), R.string.msg_bill_does_not_exists);
            removeBill();
        }

        @Override
        public void onComplete() {
            progressDialog.dismiss();
        }
    };

    /**
     * Declared after billView, which it reports to.
     */
    private final BillPresenter billPresenter = new BillPresenter.BillPresenterImpl(billView);
    private final ParkMarkerView billParkFilter = new ParkMarkerView.ParkMarkerViewBase(this) {
        @Override
        void onParksReceived(List<Park> parks) {
            // Removes, in place, every received park whose static info shares a code with a shown
            // bill's park; with one bill at park P1 and parks [P1, P2], only P2 is left. The inner
            // loop reruns for each bill over the shrinking list.
            for (final SimpleBill bill : billView.getBills()) {
                for (final Iterator<Park> itr = parks.iterator(); itr.hasNext(); ) {
                    Park park = itr.next();
                    if (bill.park.sameCodeAs(park.staticInfo)) {
                        itr.remove();
                    }
                }
            }
        }

        @Override
        void onMarkersAdded() {
            // Once park markers are on the map, any selected bill is cleared.
            billView.showBill((SimpleBill) null);
        }
    };
    /**
     * Declared after billParkFilter, which receives its search results.
     */
    private final ParkSearch nearbySearcher = new ParkSearch.ParkSearchImpl(billParkFilter);

    private final ParkInfoView parkInfoView = new ParkInfoView.Impl();
    private final MapChooser parkNavigator = new MapChooser.DefaultMapChooser();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Toolbar setup runs before the map is built; the progress dialog itself is created
        // further down.
        ensureLoadingDialog();

        // 再按一次退出程序
        exitConfirmDialog = new ToastThrottle(this, R.string.msg_confirm_exit);

        SessionHelper.check(this);

        WangApplication.unlockAppRestart();
        VersionChecker.check(false);
        AccountRefresher.prefetch();
        // 用户已登录
        if (AppSession.isLoggedIn()) {
            // Messages are loaded only for logged-in users.
            messagePresenter.loadPage(1, 1, true);
        }

        // Both controllers must exist before initContent, which starts the one-shot locator.
        locationTracker = new ContinuousLocationController.ContinuousLocationImpl(this, parkingStatusView);
        parkOverlayController = new LocationController.OnceLocationImpl(this, parkingStatusView);

        // Must be assigned before any bill selection can call showLoading.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.tip_loading_very_hard));

        initContent(getWindow().getDecorView(), savedInstanceState);
    }

    @Override
    protected void applyStatusBar() {
        com.githang.statusbar.c.c(getWindow(), true);
        com.githang.statusbar.c.b(getWindow(), true);
    }

    /**
     * Installs the moving toolbar as the action bar and puts a drawable built from the user icon,
     * the theme red colour and the small red-point radius on its left image.
     */
    protected void ensureLoadingDialog() {
        final Toolbar toolbar = findViewById(R.id.moving_toolbar);
        setSupportActionBar(toolbar);

        final com.githang.android.snippet.d.a drawable = new com.githang.android.snippet.d.a(
                ResourcesCompat.getDrawable(getResources(), R.drawable.ic_nav_user, null));
        drawable.b(ResourcesCompat.getColor(getResources(), R.color.theme_red, null));
        drawable.a(getResources().getDimensionPixelSize(R.dimen.red_point_radius_small));
        drawable.c(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

        // Registered with the unread notifier so it receives that notifier's updates.
        userAvatarHolder.addListener(drawable);
        ((ImageView) toolbar.findViewById(R.id.left))
                .setImageDrawable(drawable);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    /**
     * The map is built first, because the bill, park and location views attach to mMapView and
     * rely on aMap from initMap.
     */
    private void initContent(View contentView, Bundle savedInstanceState) {
        // MapView needs onCreate with the saved state before getMap is used.
        mMapView.onCreate(savedInstanceState);
        initMap();

        billView.initMap(contentView, mMapView);
        billParkFilter.init(contentView, mMapView);

        parkInfoView.attach(this);

        parkingStatusView.init(contentView, mMapView);

        // Unlocks the camera mode before requesting the first one-shot fix; the location button
        // repeats this same pair of calls.
        CameraController.getInstance().setModeUnlocked();
        parkOverlayController.startLocation();

        // 地图与滑动组件
        initScrollBehavior();
        // 设置依附的View
        parkDetailHolder.bindView(mBottomLayout);
    }

    private void initMap() {
        aMap = mMapView.getMap();
        aMap.setOnMarkerClickListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapClickListener(this);
        MapStyleHelper.configureUiSettings(aMap);
        CameraController.getInstance().bind(this, aMap);

        // Posted so it runs after layout: mMapOverlayLayout's bottom is known only then, and
        // bottomSheetBehavior is assigned later in initContent.
        mBottomLayout.post(new Runnable() {
            @Override
            public void run() {
                CameraController.getInstance()
                        .setTopPadding(mMapOverlayLayout.getBottom())
                        .setBottomPadding(bottomSheetBehavior.getCollapsedOffset());
            }
        });

        // The storage permission result picks the map style; it arrives in the 3001 handlers
        // below.
        requestPermission(3001, new String[][]{Permissions.STORAGE});
    }

    @PermissionGranted(requestCode = 3001)
    public void onStorageGranted() {
        MapStyleHelper.applyDefaultCustomStyle(this, aMap);
    }

    @PermissionCodes(codes = 3001)
    @NeverAskAgain(requestCode = 3001)
    public void onStorageDenied() {
        // Denied or never-ask-again storage falls back to applyCustomStyle with false.
        MapStyleHelper.applyCustomStyle(this, aMap, false);
    }

    private void initScrollBehavior() {
        bottomSheetBehavior = ScrollLayoutBehavior.from(mBottomLayout);
        bottomSheetBehavior.setCallback(new ScrollLayoutBehavior.StateChangeCallback() {

            /**
             * bottomSheetBehavior的滚动事件
             */
            @Override
            public void onSlide(ViewGroup bottomSheet, ScrollLayoutBehavior behavior, int top) {
                updateMovingAppBar(behavior, top);
                updateFixedAppBar(behavior, top);
                updateEmptySpace(behavior, top);
            }

            /**
             * bottomSheetBehavior的状态改变事件
             */
            @Override
            public void onStateChanged(ViewGroup bottomSheet, int oldState, int newState) {
                // States 1 and 2 show the map controls and any other state hides them; 2 is what
                // collapsedParkInfo requests and 3 what showParkDetailActivity requests.
                switch (newState) {
                    case 1:
                    case 2:
                        onExpanded();
                        break;
                    default:
                        onOtherState(bottomSheet, newState);
                        break;
                }
                updateEmptyLayout(newState);
            }

            private void onExpanded() {
                mLocation.setVisibility(View.VISIBLE);
                mMapOverlayLayout.setVisibility(View.VISIBLE);
                mMovingAppBar.setVisibility(View.VISIBLE);
                mMovingAppBar.setAlpha(1f);
                // Listeners detached in states 3 and 4 come back here.
                attachMapListeners();
                billView.showMarkers();
                billParkFilter.showAllMarkers();
                updateMapCenter();

                // Only when the camera is in mode 3, set by onOtherState, is its saved state
                // restored and mode 2 set.
                CameraController.getInstance()
                        .whenMode(3)
                        .restoreState()
                        .setMode(2);

                parkDetailHolder.scrollToTop();
            }

            private void onOtherState(ViewGroup bottomSheet, int newState) {
                mLocation.setVisibility(View.GONE);
                mMapOverlayLayout.setVisibility(View.GONE);
                // The state is saved only when the camera is not yet in mode 3, so a second
                // non-expanded state cannot overwrite the state saved first.
                CameraController.getInstance()
                        .whenNotMode(3)
                        .saveState()
                        .setMode(3);

                // In states 3 and 4 the map stops reacting to camera changes and clicks, and bill
                // markers are hidden; state 3 also shows the expand-back button and pans park
                // markers to half the sheet's width and half its top.
                if (newState == 3 || newState == 4) {
                    mMovingAppBar.setVisibility(View.GONE);
                    detachMapListeners();
                    billView.hideMarkers();

                    if (newState == 3) {
                        mToolbarExpandBack.setVisibility(View.VISIBLE);
                        billParkFilter.panToCenter(bottomSheet.getWidth() / 2,
                                bottomSheet.getTop() / 2);
                    }
                }
            }

            private void updateEmptyLayout(int newState) {
                if (newState == 1) {
                    mFloatingEmptyLayout.setVisibility(View.GONE);
                } else {
                    mFloatingEmptyLayout.setVisibility(View.VISIBLE);
                }
            }

            // Puts the map's center point at the middle of the display; a 1080×1920 screen gives
            // (540, 960).
            private void updateMapCenter() {
                final DisplayMetrics metrics = getResources().getDisplayMetrics();
                int x = metrics.widthPixels / 2;
                int y = metrics.heightPixels / 2;
                aMap.setPointToCenter(x, y);
            }

            private void updateMovingAppBar(ScrollLayoutBehavior behavior, int top) {
                // With collapsed offset 1000 and half-expanded 400, maxDist is 600 − 200 = 400, so
                // top 600 passes fraction (600 − 400) / 400 = 0.5 to lerp, top 400 passes 0 and
                // top 800 passes 1.
                int maxDist = behavior.getCollapsedOffset() - behavior.getHalfExpandedOffset() -
                        (behavior.getCollapsedOffset() - behavior.getHalfExpandedOffset()) / 3;
                float alpha = MathUtils.lerp(1.0f, 0.0f, (float) (top - behavior.getHalfExpandedOffset()) / maxDist);
                mMovingAppBar.setAlpha(alpha);
                if (alpha <= 0) {
                    mMovingAppBar.setVisibility(View.GONE);
                } else {
                    mMovingAppBar.setVisibility(View.VISIBLE);
                }
            }

            private void updateFixedAppBar(ScrollLayoutBehavior behavior, int top) {
                // Above the half-expanded offset the fixed bar is hidden; at or below it, alpha
                // runs from 0 at the expanded offset to 1 at the half-expanded one. With expanded
                // 100 and half 400, top 250 gives 150 / 300 = 0.5, so both toolbars sit at 0.5.
                if (top > behavior.getHalfExpandedOffset()) {
                    mFixedAppBar.setVisibility(View.INVISIBLE);
                } else {
                    mFixedAppBar.setVisibility(View.VISIBLE);
                    float alpha = (float) (top - behavior.getExpandedOffset()) / (behavior.getHalfExpandedOffset() - behavior.getExpandedOffset());
                    mToolbarExpandBack.setAlpha(alpha);
                    mAlphaToolbar.setAlpha(1 - alpha);
                    mAlphaStatusBar.setAlpha(1 - alpha);
                    // At the half-expanded offset alpha is exactly 1, so the alpha toolbar is gone
                    // rather than drawn fully transparent.
                    if (1 - alpha == 0) {
                        mAlphaToolbar.setVisibility(View.GONE);
                    } else {
                        mAlphaToolbar.setVisibility(View.VISIBLE);
                    }
                }
            }

            private final ParkCollapseState collapseState = new ParkCollapseState();

            // Passes the distance between the expanded and half-expanded offsets, plus how far top
            // sits from half-expanded; expanded 100, half 400 and top 250 give min 300 and current
            // −150.
            private void updateEmptySpace(ScrollLayoutBehavior behavior, int top) {
                int min = behavior.getHalfExpandedOffset() - behavior.getExpandedOffset();
                int current = top - behavior.getHalfExpandedOffset();

                collapseState.update(min, current);
                mFloatingEmptyLayout.setAlpha(collapseState.getScale());
                mFixedEmptySpaceView.setAlpha(collapseState.getAlpha());
            }
        });
    }

    private void attachMapListeners() {
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapClickListener(this);
    }

    private void detachMapListeners() {
        aMap.setOnCameraChangeListener(null);
        aMap.setOnMapClickListener(null);
    }

    @Override
    public void onPause() {
        // Unregistered before pausing, so push events reach onCarInOutEvent only while the screen
        // is resumed.
        AppEventBus.unregister(this);
        mMapView.onPause();
        locationTracker.stopLocation();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppEventBus.register(this);
        mMapView.onResume();

        locationTracker.startLocation();

        // onActivityResult runs before onResume, so a filter set from a scan result is still
        // present here; it is cleared without a reload, which keeps the scanned bills on screen.
        if (null == billView.getFilter()) {
            // 如果已获取到了定位点，查询最近账单
            if (null != parkingStatusView.getLocation()) {
                // Bills reload on resume only with a known fix and no park selected.
                if (!billParkFilter.hasSelectedPark()) {
                    requestParkingInfo(false, false);
                }
            }
        } else {
            // 清空已过滤的车场
            billView.setFilter(null);
        }
        if (AppSession.isLoggedIn()) {
            messageCenter.refresh();
        }
    }

    // 车辆出入事件。
    @Subscribe
    public void onCarInOutEvent(PushExtras extras) {
        requestParkingInfo(false, false);
    }

    /**
     * Does nothing when logged out; otherwise asks for bills near parkingStatusView's last fix.
     * Location fixes pass (true, true), resume and push events (false, false), and the bills
     * button (false, true).
     */
    private void requestParkingInfo(boolean silently, boolean force) {
        if (AppSession.isLoggedIn()) {
            billPresenter.loadBills(parkingStatusView.getLocation(), silently, force);
        }
    }

    @Override
    public void onLowMemory() {
        // MapView needs each lifecycle event forwarded to it.
        mMapView.onLowMemory();
        super.onLowMemory();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // 清空之前的位置
        CameraController.getInstance().clearSavedPosition();
        mMapView.onDestroy();
        parkOverlayController.destroy();
        locationTracker.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // An expanded sheet is collapsed first; otherwise the default back handling runs only when
        // tryShowToast returns false.
        if (bottomSheetBehavior.isExpanded()) {
            collapsedParkInfo();
        } else if (!exitConfirmDialog.tryShowToast()) {
            super.onBackPressed();
        }
    }

    // 来自车场列表
    private static final int REQ_FROM_LIST = 5195;
    // 来自扫描
    private static final int REQ_FROM_SCAN = 5196;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQ_FROM_LIST) {
            // 来自车场列表选择
            if (resultCode == RESULT_OK && null != data) {
                // The list returns coordinates as a string; an empty one leaves map and selection
                // unchanged.
                final String coords = data.getStringExtra("extra-data");
                if (!TextUtils.isEmpty(coords)) {
                    // 清空地图选择
                    clearSelection();
                    CameraController.getInstance()
                            .whenNotMode(3)
                            .setMode(2);
                    moveCameraToAddress(coords);
                }
            }
        } else if (requestCode == REQ_FROM_SCAN) {
            // 来自扫描结果
            if (resultCode == RESULT_OK && null != data) {
                // A scan result puts the camera in mode 1 and shows only the returned bills,
                // filtered by the scanned park code.
                CameraController.getInstance().setMode(1);
                final String parkCode = data.getStringExtra("extra-park-code");
                final ArrayList<SimpleBill> bills = data.getParcelableArrayListExtra("extra-data");
                billView.setFilter(parkCode);
                billView.showBills(bills, false, true);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Coordinates that LocationUtils cannot parse are ignored; parsed ones move the camera at a
     * fixed zoom of 13.
     */
    private void moveCameraToAddress(String coords) {
        final LatLng pLatLng = LocationUtils.parseLatLng(coords);
        if (null != pLatLng) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(pLatLng, 13));
        }
    }

    @OnClick
    void onToolbarLeft() {
        if (AppSession.isLoggedIn()) {
            startActivity(PersonalCenterActivity.class);
        } else {
            startActivity(LoginMobileActivity.loginWithClosableIntent(this));
        }
    }

    @OnClick
    void onToolbarSearch() {
        startActivity(SearchParkActivity.class);
    }

    @OnClick
    void onToolbarRight() {
        startActivityForResult(ParkListActivity.class, REQ_FROM_LIST);
    }

    /**
     * Handles the location, pay-bill and show-bills buttons: location unlocks the camera and asks
     * for a fresh one-shot fix, and show-bills forces a bill reload or opens login when logged
     * out.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.location:
                CameraController.getInstance().setModeUnlocked();
                parkOverlayController.startOnceLocation();
                break;
            case R.id.pay_bill:
                startActivity(InputVehicleActivity.class);
                break;
            case R.id.show_bills:
                if (AppSession.isLoggedIn()) {
                    // 请求查询账单
                    requestParkingInfo(false, true);
                } else {
                    // 登录
                    startActivity(LoginMobileActivity.loginWithClosableIntent(this));
                }
                break;
        }
    }

    @OnClick
    void showParkDetailActivity() {
        bottomSheetBehavior.setState(3);
    }

    @OnClick
    void collapsedParkInfo() {
        bottomSheetBehavior.setState(2);
    }

    @OnClick
    void showRoutePlan() {
        RoutePlanActivity.start(this, parkInfoView.getPark());
    }

    @OnClick
    void navigateToPark() {
        final Park park = parkInfoView.getPark();
        // Does nothing when parkInfoView holds no park.
        if (null != park) {
            parkNavigator.show(this, getSupportFragmentManager(), park.staticInfo);
        }
    }

    @OnClick
    void doNothing() {

    }

    @OnClick
    void startScanActivity() {
        // 请求权限跳转
        requestPermission(3000, new String[][]{Permissions.CAMERA});
    }

    @PermissionGranted(requestCode = 3000)
    public void onScanPermissionGranted() {
        // Mode 2 is set before scanning; a successful scan result later switches to mode 1.
        CameraController.getInstance().setMode(2);
        startActivityForResult(ScanActivity.class, REQ_FROM_SCAN);
    }

    private void showLoading() {
        progressDialog.show();
        // Tinted after show, since the dialog's progress view exists only once it has been shown.
        tintLoadingIndicator();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        int state = bottomSheetBehavior.getState();
        // Marker taps act only in sheet states 1 and 2; returning true in every branch marks the
        // click handled. A tag's park holds either a bill list, whose first bill is shown, or a
        // Park, which becomes the selection.
        if (state == 2 || state == 1) {
            Object object = marker.getObject();
            if (null == object || !(object instanceof MarkerTag)) {
                return true;
            }
            object = ((MarkerTag) object).park;
            if (null != object) {
                if (object instanceof List) {
                    // 账单列表
                    // noinspection unchecked
                    billView.showBill(((List<SimpleBill>) object).get(0));
                    billParkFilter.selectPark(null);
                    parkInfoView.hide();
                } else if (object instanceof Park) {
                    Park park = (Park) object;
                    billParkFilter.selectPark(park);
                    parkInfoView.showPark(park);
                    parkDetailHolder.bindPark(park);

                    billView.showBill((SimpleBill) null);
                }
            }
        }
        return true;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        // Nothing is refreshed while the sheet holds the camera in mode 3.
        if (CameraController.getInstance().isMode(3)) {
            return;
        }

        if (CameraController.getInstance().isUserState(6)) {
            billParkFilter.clearMarkers();
        } else if (CameraController.getInstance().isMode(2)) {
            // 重新搜索附近车场
            if (!CameraController.getInstance().isUserState(3)) {
                searchNearbyParks();
            }
        }

        if (!CameraController.getInstance().isUserState(3)) {
            parkInfoView.hide();
        }
        // Reset after every stop, so each user state applies to one camera move only.
        CameraController.getInstance().resetUserState();
    }

    private void searchNearbyParks() {
        CameraController.getInstance().getCenter(startScreenPoint);
        CameraController.getInstance().getLocationAnchor(endScreenPoint);

        final LatLng startLatLng = aMap.getProjection().fromScreenLocation(startScreenPoint);
        // The radius is the ground distance between the map positions of the camera center and the
        // location anchor, truncated to whole metres; points 500 m apart give 500.
        final int radiusM = (int) AMapUtils.calculateLineDistance(startLatLng,
                aMap.getProjection().fromScreenLocation(endScreenPoint));

        nearbySearcher.searchParks(parkingStatusView.getLocation(), startLatLng, radiusM);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Tapping the map leaves mode 1, which a scan result sets, for mode 2 and drops any
        // selection.
        CameraController.getInstance().whenMode(1)
                .setMode(2);
        clearSelection();
    }

    private void clearSelection() {
        billView.showBill((SimpleBill) null);
        billParkFilter.selectPark(null);
        parkInfoView.hide();
    }

    public static void toMainActivity(Activity activity) {
        final Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP reuses an existing instance of this screen and finishes the activities above
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    private void tintLoadingIndicator() {
        View bar = progressDialog.findViewById(android.R.id.progress);
        // MULTIPLY blends the theme colour into the spinner's indeterminate drawable.
        if (bar != null && bar instanceof ProgressBar) {
            int color = ResourcesCompat.getColor(getResources(), R.color.theme, null);
            ((ProgressBar) bar).getIndeterminateDrawable()
                    .setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
    }
}
