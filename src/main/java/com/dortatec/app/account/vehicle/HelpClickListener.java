/*
 * Shows the prepared help dialog on click, but only while the owning fragment is resumed; a click
 * at any other time shows nothing.
 */
package com.dortatec.app.account.vehicle;

import android.app.Dialog;
import android.view.View;

/**
 * 显示行驶证示意图.
 */
class HelpClickListener implements View.OnClickListener {

    private final VehicleVerifyFragment fragment;
    private final Dialog dialog;

    HelpClickListener(VehicleVerifyFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isResumed()) {
            dialog.show();
        }
    }
}
