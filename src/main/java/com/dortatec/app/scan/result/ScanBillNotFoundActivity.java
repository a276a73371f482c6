/*
 * Failure screen for a scanned plate that matched no bill: the message inserts the plate passed by
 * newIntent, and the left button opens manual vehicle entry and closes this screen.
 */
package com.dortatec.app.scan.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dortatec.app.R;
import com.dortatec.app.bill.input.InputVehicleActivity;

/**
 * 子界面：扫码匹配车辆失败
 */
public class ScanBillNotFoundActivity extends ScanFailureActivity {

    @BindView(R.id.left_button)
    Button mLeftButton;
    @BindView(R.id.fail_title)
    TextView mTitle;
    @BindView(R.id.fail_message)
    TextView mMessage;
    @BindView(R.id.tip)
    TextView mTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_scan_with_problem);
        // Read under the same "extra-data" key that newIntent writes; if the activity is launched
        // without it, plate is null and the formatted message shows that.
        final String plate = getIntent().getStringExtra("extra-data");
        mTitle.setText(R.string.match_bill_failure);
        mMessage.setText(getString(R.string.format_vehicle_not_in_park, plate));
        mLeftButton.setText(R.string.input_vehicle);
        mTip.setText(R.string.tip_vehicle_not_in_park);
    }

    @OnClick
    void onInputVehicle() {
        startActivity(InputVehicleActivity.class);
        finish();
    }

    /**
     * Builds the launch intent; pass the plate here rather than setting the extra by hand, so the
     * key matches what onCreate reads.
     */
    public static Intent newIntent(Context context, String plateNumber) {
        Intent intent = new Intent(context, ScanBillNotFoundActivity.class);
        intent.putExtra("extra-data", plateNumber);
        return intent;
    }
}
