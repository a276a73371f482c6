/*
 * Hosts the bound-vehicle screen: the activity owns a VehicleView.Impl that reads and writes the
 * widgets and a VehicleListPresenter that calls the vehicle service, and it forwards user actions
 * between them. onCreate must set the layout before attaching the view, and then loads the
 * vehicles. A child screen that returns RESULT_OK, or a new intent, triggers a silent reload. On
 * finish the personal center is brought back unless the launch intent asked to return to the
 * previous page.
 */
package com.dortatec.app.vehicle.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortatec.app.R;
import com.dortatec.app.account.center.PersonalCenterActivity;
import com.dortatec.app.more.WebViewActivity;
import com.dortatec.app.vehicle.record.RecordListActivity;
import com.dortatec.app.vehicle.verify.VehicleVerifyActivity;
import com.dortatec.widget.BaseActivity;

/**
 * ViewActivity用于显示所有已绑定的车辆信息
 */
public class VehicleListActivity extends BaseActivity {

    /**
     * The anonymous view forwards delete and auto-pay requests to presenter; that field is read
     * only when these callbacks run, after both fields are initialised.
     */
    private final VehicleView vehicleView = new VehicleView.Impl(this) {

        @Override
        void setAutoPayEnabled(String number, boolean enabled) {
            presenter.setAutoPayEnabled(number, enabled);
        }

        @Override
        void deleteVehicle(String number) {
            presenter.deleteVehicle(number);
        }
    };

    /**
     * Declared after vehicleView so the presenter receives an already constructed view; swapping
     * the two declarations would pass null.
     */
    private final VehicleListPresenter presenter = new VehicleListPresenter.VehiclePresenter(vehicleView);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_my_vehicle);
        setupActionBar();

        setContentView(R.layout.activity_vehicle_list);
        // Binds the @OnClick handlers below through VehicleListActivity_ViewBinding; the layout
        // must already be set or the required-view lookups throw.
        ButterKnife.bind(this);

        // Binds the view's own widgets, pager and switch listener; the cached-list display in
        // loadVehicles needs them ready.
        vehicleView.attach(this);

        // 加载车牌信息
        presenter.loadVehicles();
    }

    // 右上角添加车辆按钮
    private void setupActionBar() {
        setActionBarRightIcon(R.drawable.ic_nav_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onAddClicked();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Refreshes without the loading spinner.
        presenter.reload();
    }

    @OnClick
    void onAddVehicle() {
        // Goes straight to the bind flow, without the five-vehicle check that the action-bar
        // button passes through in presenter.onAddClicked.
        vehicleView.startBindFlow();
    }

    @OnClick
    void onParkRecord() {
        Intent intent = new Intent(this, RecordListActivity.class);
        intent.putExtra("extra-data", vehicleView.getCurrentVehicle());
        // The same request code is used by onVerifyState; onActivityResult reloads the list for it
        // on RESULT_OK.
        startActivityForResult(intent, 5194);
    }

    @OnClick
    void onAutoPayInstruction() {
        WebViewActivity.show(this,
                R.string.auto_pay_instructions,
                "https://api.carpark.example:1443/app/v2/help/autopay.html");
    }

    @OnClick
    void onVerifyState() {
        startActivityForResult(VehicleVerifyActivity.newIntent(this, vehicleView.getCurrentVehicle().number), 5194);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 5193 comes from VehicleView.Impl.startBindFlow; any other request code is passed to
            // the superclass.
            case 5193:
            case 5194:
                if (resultCode == RESULT_OK) {
                    presenter.reload();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void finish() {
        // Defaults to false, so an intent not built by newIntent leads back to the personal
        // center.
        boolean backToLast = getIntent().getBooleanExtra("back-to-last", false);
        if (!backToLast) {
            Intent main = new Intent(this, PersonalCenterActivity.class);
            // REORDER_TO_FRONT brings an existing personal-center instance forward instead of
            // stacking a new one.
            main.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(main);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    /**
     * 获取指定返回行为的跳转
     *
     * @param context        上下文
     * @param backToLastPage 返回到上一个页面
     * @return Intent
     */
    public static Intent newIntent(Context context, boolean backToLastPage) {
        Intent intent = new Intent(context, VehicleListActivity.class);
        intent.putExtra("back-to-last", backToLastPage);
        return intent;
    }
}
