/*
 * Toggles the fragment's vehicle selection popup, anchored below the clicked view.
 */
package com.dortatec.app.records;

import android.view.View;

/**
 * 标题栏菜单：显示或关闭车辆选择.
 */
class MenuClickListener implements View.OnClickListener {

    private final RecordMainFragment fragment;

    MenuClickListener(RecordMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.selectionPopup.isShowing()) {
            fragment.selectionPopup.dismiss();
        } else {
            // The content view is set again before every showAsDropDown, so the popup always shows
            // the fragment's current selection view.
            fragment.selectionPopup.setContentView(fragment.selectionView);
            fragment.selectionPopup.showAsDropDown(v);
        }
    }
}
