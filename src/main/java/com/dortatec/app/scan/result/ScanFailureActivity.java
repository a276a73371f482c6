/*
 * Base failure screen: it inflates the shared failure layout and binds the views, which subclasses
 * then fill in; the back-home button closes the screen through finish.
 */
package com.dortatec.app.scan.result;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortatec.app.R;
import com.dortatec.widget.BaseActivity;

/**
 * 子界面：二维码扫描失败。
 */
public class ScanFailureActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_failure);
        ButterKnife.bind(this);
    }


    @OnClick
    @Override
    public void finish() {
        super.finish();
    }
}
