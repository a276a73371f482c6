/*
 * ButterKnife binding for BillFragment. The constructor looks up the check box and the pay button
 * in the given view and assigns them to the fragment's fields, and unbind clears them.
 */
package com.dortatec.app.bill.detail;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortatec.app.R;

public class BillFragment_ViewBinding implements Unbinder {
    private BillFragment target;

    public BillFragment_ViewBinding(BillFragment target, View source) {
        this.target = target;

        target.mAddVehicle = Utils.findRequiredViewAsType(source, R.id.add_to_my_vehicles, "field 'mAddVehicle'", CheckBox.class);
        target.mPayButton = Utils.findRequiredViewAsType(source, R.id.pay, "field 'mPayButton'", Button.class);
    }

    @Override
    public void unbind() {
        BillFragment target = this.target;
        // Makes unbind safe to call twice: a second call finds target null and returns.
        if (target == null) {
            return;
        }
        this.target = null;

        target.mAddVehicle = null;
        target.mPayButton = null;
    }
}
