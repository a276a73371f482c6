/*
 * Connects AutoPayFlowFragment's two view fields to the views with ids auto_pay and next, casting
 * the first to SwitchButton, and clears both again in unbind.
 */
package com.dortatec.app.vehicle.bind.autopay;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.dortatec.app.R;

public class AutoPayFlowFragment_ViewBinding implements Unbinder {
    private AutoPayFlowFragment target;

    public AutoPayFlowFragment_ViewBinding(AutoPayFlowFragment target, View source) {
        this.target = target;

        target.mAutoPayButton = Utils.findRequiredViewAsType(source, R.id.auto_pay, "field 'mAutoPayButton'", SwitchButton.class);
        target.mNext = Utils.findRequiredView(source, R.id.next, "field 'mNext'");
    }

    @Override
    public void unbind() {
        AutoPayFlowFragment target = this.target;
        // A second unbind finds target already null and fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAutoPayButton = null;
        target.mNext = null;
    }
}
