/*
 * Closes the search screen from the title bar's left button without setting a result, so the
 * caller receives no search conditions. Other view ids are ignored.
 */
package com.dortatec.app.records;

import android.view.View;

import com.dortatec.app.R;

/**
 * 搜索界面的标题栏：返回时不带条件关闭.
 */
class SearchBarListener implements View.OnClickListener {

    private final RecordSearchActivity activity;

    SearchBarListener(RecordSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bar_left) {
            activity.finish();
        }
    }
}
