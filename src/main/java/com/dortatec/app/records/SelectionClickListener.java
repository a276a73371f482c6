/*
 * Dismisses the fragment's vehicle selection popup on any click this listener is attached to.
 */
package com.dortatec.app.records;

import android.view.View;

/**
 * 点击车辆选择列表以外的地方关闭选择.
 */
class SelectionClickListener implements View.OnClickListener {

    private final RecordMainFragment fragment;

    SelectionClickListener(RecordMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectionPopup.dismiss();
    }
}
