/*
 * Fills StayTimeView.Impl's six widget fields by looking up each id in the source view with its
 * expected type, and nulls them again on unbind.
 */
package com.dortatec.app.bill.payresult;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortatec.app.R;

public class StayTimeView$Impl_ViewBinding implements Unbinder {
    private StayTimeView.Impl target;

    public StayTimeView$Impl_ViewBinding(StayTimeView.Impl target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if an id is absent from the source view or has another
        // type, so the layout must contain all six.
        target.mTopContainer = Utils.findRequiredViewAsType(source, R.id.top_container, "field 'mTopContainer'", ViewGroup.class);
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
        target.mTipTitle = Utils.findRequiredViewAsType(source, R.id.tip_title, "field 'mTipTitle'", TextView.class);
        target.mCountDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'mCountDown'", TextView.class);
        target.mCountDownTip = Utils.findRequiredViewAsType(source, R.id.count_down_tip, "field 'mCountDownTip'", TextView.class);
        target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'mLeftButton'", Button.class);
    }

    @Override
    public void unbind() {
        // target is cleared before the fields, so a second unbind call hits the null check and
        // throws IllegalStateException.
        StayTimeView.Impl target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTopContainer = null;
        target.mIcon = null;
        target.mTipTitle = null;
        target.mCountDown = null;
        target.mCountDownTip = null;
        target.mLeftButton = null;
    }
}
