/*
 * Calls toggle on the verify fragment's actionMenu each time the view it is set on is clicked.
 */
package com.dortatec.app.account.vehicle;

import android.view.View;

/**
 * 标题栏菜单：显示或关闭解绑菜单.
 */
class VerifyMenuClickListener implements View.OnClickListener {

    private final VehicleVerifyFragment fragment;

    VerifyMenuClickListener(VehicleVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.actionMenu.toggle();
    }
}
