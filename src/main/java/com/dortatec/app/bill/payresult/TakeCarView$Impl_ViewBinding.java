/*
 * Fills TakeCarView.Impl's position, countdown and tip fields from the given source view by id and
 * expected type, and nulls them on unbind.
 */
package com.dortatec.app.bill.payresult;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortatec.app.R;

public class TakeCarView$Impl_ViewBinding implements Unbinder {
    private TakeCarView.Impl target;

    public TakeCarView$Impl_ViewBinding(TakeCarView.Impl target, View source) {
        this.target = target;
        // Each lookup throws if its id is absent, so the source must be the inflated take-car
        // success layout.
        target.mPosition = Utils.findRequiredViewAsType(source, R.id.car_position, "field 'mPosition'", TextView.class);
        target.mCountDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'mCountDown'", TextView.class);
        target.mTakeCarTip = Utils.findRequiredViewAsType(source, R.id.take_car_tip, "field 'mTakeCarTip'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing target first makes a repeated unbind throw IllegalStateException instead of
        // nulling the fields again.
        TakeCarView.Impl target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPosition = null;
        target.mCountDown = null;
        target.mTakeCarTip = null;
    }
}
