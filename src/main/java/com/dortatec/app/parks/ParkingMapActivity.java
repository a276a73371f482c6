/*
 * Shows one parking lot as a marker on a map with its name, address and distance, and offers
 * navigation to it. Navigation goes to the built-in NavActivity or to an external map app found by
 * MapUtils, picked from a dialog when there are several. Before either, a click checks that the
 * marker exists and that GPS is on, and offers the GPS settings dialog if it is off. onCreate must
 * run initMap before initInfoViews, because the marker is added through mapView, and every
 * lifecycle event is passed on to the map view.
 */
package com.dortatec.app.parks;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.dortatec.app.R;
import com.dortatec.app.location.LocationUtils;
import com.dortatec.app.parks.map.MarkerListener;
import com.dortatec.app.parks.map.ParkingMapView;
import com.dortatec.app.parks.objects.ParkRecord;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.app.support.TextFormat;
import com.dortatec.widget.BaseActivity;
import com.githang.android.snippet.maps.MapApp;
import com.githang.android.snippet.maps.MapUtils;

import java.text.MessageFormat;
import java.util.List;

/**
 * 停车场位置页面
 */
public class ParkingMapActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Receives every lifecycle call this activity gets, as the map view requires.
     */
    ParkingMapView mapView;
    private TextView nameView;
    private TextView distanceView;
    private TextView addressView;
    private Button gaodeButton;
    private Button othersButton;
    /**
     * Set in addMarker; onClick treats a null marker as a lot without a position.
     */
    private Marker marker;
    private ParkRecord record;

    /**
     * Set to this in onCreate; used for the GPS check and to build the GPS dialog.
     */
    Context context;
    /**
     * Built on first use and reused on later clicks.
     */
    private Dialog gpsDialog;
    /**
     * 地图应用列表
     */
    List<MapApp> mapApps;
    /**
     * 地图应用选择对话框
     */
    Dialog appChooserDialog;

    /**
     * Passed to the map view when the single marker is added.
     */
    private MarkerListener markerClickListener = new ParkingMarkerListener(this);

    /**
     * A record with an empty or unparseable GPS string never opens the screen; the user gets a
     * message instead.
     */
    public static void start(Activity activity, ParkRecord record) {
        if (TextUtils.isEmpty(record.getPark().getGps())
                || LocationUtils.parseLatLng(record.getPark().getGps()) == null) {
            MessageProxy.showMessage(activity, R.string.msg_no_parking_gps);
            return;
        }

        Intent intent = new Intent(activity, ParkingMapActivity.class);
        intent.putExtra("extra-data", record);
        activity.startActivity(intent);
    }

    private void initMap(Bundle savedInstanceState) {
        mapView = (ParkingMapView) findViewById(R.id.parking_map);
        // The map view gets onCreate with the saved state before init and the control settings.
        mapView.onCreate(savedInstanceState);
        mapView.init();

        mapView.setZoomControlsEnabled(false);
        mapView.setScaleControlsEnabled(false);
        mapView.setCompassEnabled(false);
        mapView.setMyLocationEnabled(true);
        mapView.setZoomGesturesEnabled(true);
        mapView.setOnMapLoadedListener(new MapLoadedListener(this));
    }

    /**
     * 启动导航
     *
     * @param app   要导航的app
     * @param label 本应用名称
     */
    void navigateWith(MapApp app, String label) {
        // The destination comes from the marker's position, not from re-parsing the GPS string,
        // and is sent labelled "gcj02".
        LatLng pos = marker.getPosition();
        Intent intent = app.getIntent(label, //
                pos.latitude, pos.longitude, //
                record.getPark().getName(), "gcj02");
        // A map app that cannot build an intent gets a failure message naming that app instead of
        // a launch.
        if (intent == null) {
            MessageProxy.showMessage(this, MessageFormat.format("启动{0}导航软件失败", app.getAppName()));
        } else {
            startActivity(intent);
        }
    }

    /**
     * 初始化地图应用选择对话框
     */
    private void initAppChooser() {
        mapApps = MapUtils.getMapApps(this);
        // With no map apps found, appChooserDialog stays null, and onClick reads that as no
        // supported navigation software.
        if (mapApps == null || mapApps.isEmpty()) return;

        final String label = getAppLabel();
        View content = View.inflate(this, R.layout.dialog_map_apps, null);
        ListView list = (ListView) content.findViewById(R.id.list);
        // ArrayAdapter shows each MapApp by its toString text.
        list.setAdapter(new ArrayAdapter<MapApp>(this, R.layout.cell_text, mapApps));
        list.setOnItemClickListener(new MapAppItemClickListener(this, label));

        appChooserDialog = new Dialog(this, R.style.Dialog_Translucent_NoTitle);
        appChooserDialog.setContentView(content);
    }

    private void initNavButtons() {
        gaodeButton = (Button) findViewById(R.id.nav_gaode);
        othersButton = (Button) findViewById(R.id.nav_others);
        gaodeButton.setOnClickListener(this);
        othersButton.setOnClickListener(this);
    }

    private void initInfoViews() {
        nameView = (TextView) findViewById(R.id.name);
        addressView = (TextView) findViewById(R.id.address);
        distanceView = (TextView) findViewById(R.id.distance);
        nameView.setText(record.getPark().getName());
        addressView.setText(record.getPark().getAddress());
        // A distance of 0 hides the distance view rather than showing a zero.
        if (record.getDistance() == 0) {
            distanceView.setVisibility(View.GONE);
        } else {
            distanceView.setText(TextFormat.CountFormatter.formatCount(record.getDistance()));
        }
        // Adding the marker here needs mapView to be initialized already.
        addMarker();
    }

    private void addMarker() {
        marker = mapView.addMarker(markerClickListener, record);
        moveCameraToMarker();
    }

    /**
     * 将镜头移至Marker
     */
    final void moveCameraToMarker() {
        // Zoom level 17 is used each time the camera moves to the marker.
        mapView.moveCamera(marker.getPosition(), 17);
    }

    /**
     * 提示开启GPS设置对话框
     */
    private void showGpsDialog() {
        if (gpsDialog == null) {
            gpsDialog = new AlertDialog.Builder(context)
                    .setTitle(R.string.tip_open_gps_title)
                    .setMessage(R.string.tip_open_gps_msg)
                    .setPositiveButton(R.string.name_ok, new OpenGpsClickListener(this))
                    .setNegativeButton(R.string.name_cancel, null)
                    .create();
        }
        gpsDialog.show();
    }

    /**
     * @return app应用名称
     */
    private String getAppLabel() {
        PackageManager manager = getPackageManager();
        // The label stays empty if the package lookup fails; the exception is only printed.
        String label = "";
        try {
            ApplicationInfo appInfo = manager.getApplicationInfo(getPackageName(), 0);
            label = manager.getApplicationLabel(appInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return label;
    }

    @Override
    public void onClick(View v) {
        // Checks run in order: a marker position, then GPS, then which button was clicked.
        final LatLng latLng = marker == null ? null : marker.getPosition();
        if (latLng == null) {
            MessageProxy.showMessage(this, R.string.msg_no_parking_gps);
            return;
        }
        if (!MapUtils.isGpsEnabled(context)) {
            showGpsDialog();
            return;
        }

        switch (v.getId()) {
            case R.id.nav_gaode: {
                // 开启高德地图内置导航
                NavActivity.start(this, latLng);
                break;
            }
            case R.id.nav_others: {
                // A null dialog means initAppChooser found no map apps.
                if (appChooserDialog == null) {
                    MessageProxy.showMessage(this, R.string.msg_no_support_nav_soft);
                    return;
                }
                // With exactly one map app, navigation starts directly without showing the
                // chooser.
                if (mapApps.size() == 1) {
                    navigateWith(mapApps.get(0), getAppLabel());
                    return;
                }
                appChooserDialog.show();
                break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parking_map);
        setTitle(R.string.title_parking_location);

        context = this;
        initNavButtons();

        Intent intent = this.getIntent();
        // Any exception while reading the record shows a warning and finishes before the map is
        // set up.
        try {
            if (intent == null) throw new IllegalArgumentException();
            record = intent.getParcelableExtra("extra-data");
        } catch (Exception e) {
            MessageProxy.showMessage(this, R.string.warning_illegal_data);
            finish();
            return;
        }
        // initMap must come before initInfoViews, which adds the marker through mapView;
        // initAppChooser comes last.
        initMap(savedInstanceState);
        initInfoViews();
        initAppChooser();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
