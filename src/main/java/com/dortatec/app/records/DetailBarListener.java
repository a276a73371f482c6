/*
 * Closes the record detail screen when the title bar's left button is clicked; clicks from any
 * other view id are ignored.
 */
package com.dortatec.app.records;

import android.view.View;

import com.dortatec.app.R;

/**
 * 停车记录详情的标题栏：返回关闭界面.
 */
class DetailBarListener implements View.OnClickListener {

    private final RecordDetailActivity activity;

    DetailBarListener(RecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bar_left) {
            activity.finish();
        }
    }
}
