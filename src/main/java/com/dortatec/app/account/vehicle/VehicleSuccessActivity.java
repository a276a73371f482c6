/*
 * Shows the add-vehicle success screen without a back arrow. Its title is the string resource id
 * in the int extra "extra-data", or the add-success title when that extra is absent.
 */
package com.dortatec.app.account.vehicle;

import android.os.Bundle;

import com.dortatec.app.R;
import com.dortatec.widget.BaseActivity;

public class VehicleSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_vehicle_success);
        setActionBarBack(false);
        setTitle(getIntent().getIntExtra("extra-data", R.string.title_add_success));
    }

}
