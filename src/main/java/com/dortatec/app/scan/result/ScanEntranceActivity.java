/*
 * Failure screen for a scan that tried to enter the lot, which is unsupported: it explains the
 * alternatives, and its left button switches to manual vehicle entry, finishing this screen so
 * back does not return here.
 */
package com.dortatec.app.scan.result;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dortatec.app.R;
import com.dortatec.app.bill.input.InputVehicleActivity;

/**
 * 二维码扫码失败：不支持扫码入场。
 */
public class ScanEntranceActivity extends ScanFailureActivity {

    @BindView(R.id.fail_title)
    TextView mTitle;
    @BindView(R.id.fail_message)
    TextView mMessage;
    @BindView(R.id.left_button)
    Button mInputVehicle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound inside the base onCreate, so the setText calls must follow it.
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_scan_with_problem);
        mTitle.setText(R.string.scan_to_enter_is_unsupported);
        mMessage.setText(R.string.please_pick_up_the_ticket_or_use_wechat);
        mInputVehicle.setText(R.string.input_vehicle);
    }

    @OnClick
    void onInputVehicle() {
        startActivity(InputVehicleActivity.class);
        finish();
    }
}
