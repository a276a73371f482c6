/*
 * Turn-by-turn driving navigation to one destination, started through start() with a LatLng extra.
 * onCreate reads the destination, then sets up speech, dialogs, the navigation view and the
 * engine, and starts a location request behind a loading dialog. When the engine reports a
 * calculated route, GPS navigation begins unless navStopped is set; a failure is spoken and shown
 * as an error. The engine's guidance events are spoken through TtsPlayer. Back opens an exit
 * confirmation, and lifecycle events are forwarded to the navigation view.
 */
package com.dortatec.app.parks;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.dortatec.app.R;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * （导航）停车场导航相关界面
 */
public class NavActivity extends Activity implements AMapNaviListener, AMapNaviViewListener {

    /**
     * Package-visible fields are reachable from the listener classes in this package.
     */
    Activity hostActivity;
    LocationManagerProxy locationManager;
    /**
     * Only read in this class: when true, a successful route calculation no longer starts
     * navigation.
     */
    boolean navStopped;
    TtsPlayer ttsPlayer;
    private LatLng destination;
    private AMapNavi naviEngine;
    private AMapNaviView naviView;
    private Dialog exitDialog;
    private LoadingDialog loadingDialog;

    /**
     * Must run before startLocating, which uses locationManager, and before any route calculation,
     * which uses naviEngine.
     */
    private void initNavigator() {
        naviEngine = AMapNavi.getInstance(this);
        naviEngine.setAMapNaviListener(this);
        naviEngine.startGPS();
        locationManager = LocationManagerProxy.getInstance(this);
    }

    /**
     * Requires initDialogs to have created loadingDialog.
     */
    private void showLoading(int resId) {
        loadingDialog.setMessage(resId);
        loadingDialog.show();
    }

    public static void start(Activity activity, LatLng destination) {
        Intent intent = new Intent(activity, NavActivity.class);
        // LatLng is Parcelable, and onCreate reads it back with getParcelableExtra under the same
        // key.
        intent.putExtra("extra-data", destination);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        activity.startActivity(intent);
    }

    /**
     * 计算指定起始地和目标地的路径
     */
    void calculateRoute(Location currentLocation) {
        // The route has exactly one start point, the given location, and one end point, the stored
        // destination. It has no waypoints and uses the default driving strategy.
        final List<NaviLatLng> from = new ArrayList<>();
        from.add(new NaviLatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));

        final List<NaviLatLng> to = new ArrayList<>();
        to.add(new NaviLatLng(this.destination.latitude, this.destination.longitude));
        naviEngine.calculateDriveRoute(from, to, null, AMapNavi.DrivingDefault);
    }

    /**
     * 启动 NavView
     */
    private void initMapView(Bundle bundle) {
        naviView = (AMapNaviView) this.findViewById(R.id.nav_view);
        // The view gets the saved state, and the later onResume, onPause, onSaveInstanceState and
        // onDestroy calls keep it in step with the activity.
        naviView.onCreate(bundle);
        naviView.setAMapNaviViewListener(this);
        //配置选项
        final AMapNaviViewOptions options = new AMapNaviViewOptions();
        options.setTrafficInfoUpdateEnabled(true);
        options.setCameraInfoUpdateEnabled(true);
        // Turns on live traffic and camera information and keeps the screen on during navigation.
        options.setScreenAlwaysBright(true);
        naviView.setViewOptions(options);
    }

    private void initDialogs() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(true);
        loadingDialog.setOnCancelListener(new LoadingCancelListener(this));
        // The back key cancels the loading dialog and calls LoadingCancelListener, but a touch
        // outside it does not.
        loadingDialog.setCanceledOnTouchOutside(false);

        exitDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.tip_exit_title)
                .setMessage(R.string.tip_exit_msg)
                .setPositiveButton(R.string.name_ok, new ExitConfirmListener(this))
                .setNegativeButton(R.string.name_cancel, null)
                .create();
    }


    private void startLocating() {

        ttsPlayer.speak(R.string.msg_nav_locating);
        // The same string resource is spoken and shown while the position is looked up.
        showLoading(R.string.msg_nav_locating);
        //启动定位
        locationManager.requestLocationData(LocationProviderProxy.AMapNetwork, -1, 15, new NavLocationListener(this));
    }

    private void dismissLoading() {
        loadingDialog.dismiss();
    }

    /**
     * 到达终点
     */
    @Override
    public void onArriveDestination() {
        ttsPlayer.speak(R.string.tts_nav_arrive);
        ttsPlayer.speak(R.string.tts_nav_end);
    }


    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; only the confirm button's ExitConfirmListener handles the
        // positive choice.
        exitDialog.show();
    }

    @Override
    public void onCalculateRouteFailure(int i) {
        ttsPlayer.speak(R.string.msg_nav_calc_failed);
        // The loading dialog is closed so the user is not left blocked, while the activity stays
        // open showing the error.
        dismissLoading();
        MessageProxy.showError(this, R.string.tts_calc_failed);
    }

    /**
     * 计算路径结束，启动GPS导航
     */
    @Override
    public void onCalculateRouteSuccess() {
        if (!navStopped) {
            ttsPlayer.speak(R.string.tts_calc_success);
            dismissLoading();
            // Real GPS positioning drives the navigation, not the engine's emulated mode.
            naviEngine.startNavi(AMapNavi.GPSNaviMode);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav);
        hostActivity = this;
        final Intent intent = getIntent();
        try {
            if (intent == null) {
                // A missing intent is thrown into the same catch path as a failed extra read, so
                // both show one error and close the screen.
                throw new IllegalArgumentException();
            }
            destination = intent.getParcelableExtra("extra-data");
        } catch (Exception e) {
            MessageProxy.showError(this, R.string.warning_illegal_data);
            finish();
            // Returning skips all setup below, so nothing starts for a screen that is finishing.
            return;
        }
        // Order matters: startLocating needs ttsPlayer, loadingDialog and locationManager, which
        // the three preceding steps create.
        ttsPlayer = TtsPlayer.getInstance(this);
        initDialogs();
        initMapView(savedInstanceState);
        initNavigator();
        startLocating();
        //  ------------------- Status bar ---------------------
        com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setTintColor(0xFF28303B);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        naviView.onDestroy();
        // The listener is removed before the engine is destroyed, so no callback reaches this
        // finishing activity.
        naviEngine.removeAMapNaviListener(this);
        naviEngine.destroy();
    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onGetNavigationText(int type, String text) {
        // Every guidance text is spoken, whatever its type.
        ttsPlayer.speak(text);
    }

    @Override
    public void onGpsOpenStatus(boolean enable) {

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onLockMap(boolean b) {

    }

    @Override
    public void onNaviCancel() {
        // Cancelling navigation in the engine closes the screen directly, without the exit dialog.
        finish();
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void onNaviMapMode(int i) {

    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onPause() {
        super.onPause();
        naviView.onPause();
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
        ttsPlayer.speak(R.string.tts_re_calc_for_traffic);
    }

    @Override
    public void onReCalculateRouteForYaw() {
        // Spoken when the route is recalculated because the car left it, separately from
        // traffic-jam recalculation.
        ttsPlayer.speak(R.string.tts_re_calc_for_yaw);
    }

    @Override
    public void onResume() {
        super.onResume();
        naviView.onResume();
        // GPS is started again each time the screen returns to the foreground.
        naviEngine.startGPS();
        ttsPlayer.resume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        naviView.onSaveInstanceState(outState);
    }

    @Override
    public void onScanViewButtonClick() {

    }

    /**
     * 导航开始
     *
     * @param calculate_driver 导航方式
     */
    @Override
    public void onStartNavi(int calculate_driver) {
        ttsPlayer.speak(R.string.tts_nav_start);
    }

    @Override
    public void onTrafficStatusUpdate() {
    }
}
