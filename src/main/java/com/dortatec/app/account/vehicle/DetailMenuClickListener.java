/*
 * Calls toggle on the detail activity's actionMenu each time the view it is set on is clicked.
 */
package com.dortatec.app.account.vehicle;

import android.view.View;

/**
 * 标题栏菜单：显示或关闭解绑菜单.
 */
class DetailMenuClickListener implements View.OnClickListener {

    private final VehicleDetailActivity activity;

    DetailMenuClickListener(VehicleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.actionMenu.toggle();
    }
}
