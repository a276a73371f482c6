/*
 * Hosts VehicleInputFragment and registers itself with BillLifecycle on create. It unregisters in
 * onDestroy, so the registration lasts exactly as long as the activity.
 */
package com.dortatec.app.bill.input;

import android.os.Bundle;

import com.dortatec.app.R;
import com.dortatec.app.bill.BillLifecycle;
import com.dortatec.widget.template.FragmentSupportActivity;

/**
 * <p>
 * 车辆账单查询页面
 */
public class InputVehicleActivity extends FragmentSupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_input_vehicle);
        addFragment(new VehicleInputFragment());
        // 注册
        BillLifecycle.register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so BillLifecycle drops this activity before it is
        // torn down.
        BillLifecycle.unregister(this);
        super.onDestroy();
    }
}
