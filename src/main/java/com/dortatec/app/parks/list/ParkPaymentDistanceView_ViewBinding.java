/*
 * Butter Knife binding for ParkPaymentDistanceView: the constructor finds the four required
 * children by id and assigns them to the view's fields, and unbind clears them.
 */
package com.dortatec.app.parks.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortatec.app.R;

public class ParkPaymentDistanceView_ViewBinding implements Unbinder {
    private ParkPaymentDistanceView target;


    public ParkPaymentDistanceView_ViewBinding(ParkPaymentDistanceView target, View source) {
        this.target = target;
        target.mPayInCash = Utils.findRequiredView(source, R.id.pay_in_cash, "field 'mPayInCash'");
        target.mElectronicPayment = Utils.findRequiredView(source, R.id.electronic_payment, "field 'mElectronicPayment'");
        target.mLabelDivider = Utils.findRequiredView(source, R.id.label_divider, "field 'mLabelDivider'");
        target.mDistance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'mDistance'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws; the fields are nulled so the view
        // drops its children's references.
        ParkPaymentDistanceView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPayInCash = null;
        target.mElectronicPayment = null;
        target.mLabelDivider = null;
        target.mDistance = null;
    }
}
