/*
 * Hosts the vehicle verification screen. newIntent puts the plate under "extra-data", and onCreate
 * passes the intent's extras as arguments to a new VehicleVerifyFragment, which reads that key.
 */
package com.dortatec.app.vehicle.verify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dortatec.app.R;
import com.dortatec.widget.template.FragmentSupportActivity;

/**
 * 验证车辆信息Activity
 *
 */
public class VehicleVerifyActivity extends FragmentSupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.title_verify_vehicle);

        final VehicleVerifyFragment fragment = new VehicleVerifyFragment();
        fragment.setArguments(getIntent().getExtras());
        addFragment(fragment);
    }

    /**
     * 创建Intent
     *
     * @param context 上下文
     * @param data    被验证的车牌号
     * @return Intent对象
     */
    public static Intent newIntent(Context context, String data) {
        final Intent intent = new Intent(context, VehicleVerifyActivity.class);
        // The fragment reads this value with getString, so it must stay a String under this exact
        // key.
        intent.putExtra("extra-data", data);
        return intent;
    }
}
