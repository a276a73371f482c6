/*
 * Fills the view fields of a ParkInfoView.Impl from a root view by resource id, and clears them
 * again on unbind. Each lookup is required, so a missing id or a view of the wrong type fails at
 * construction, with the field name in the message.
 */
package com.dortatec.app.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortatec.app.R;
import com.dortatec.app.parks.list.ParkPaymentDistanceView;

public class ParkInfoView$Impl_ViewBinding implements Unbinder {
    private ParkInfoView.Impl target;

    public ParkInfoView$Impl_ViewBinding(ParkInfoView.Impl target, View source) {
        this.target = target;

        target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", TextView.class);
        target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", FrameLayout.class);
        // These three are used as plain View, so only their presence is checked, not their type.
        target.mShadowView = Utils.findRequiredView(source, R.id.park_info_shadow, "field 'mShadowView'");
        target.mParkInfo = Utils.findRequiredView(source, R.id.park_info, "field 'mParkInfo'");
        target.mNavigateLayout = Utils.findRequiredView(source, R.id.navigate_layout, "field 'mNavigateLayout'");
        target.mParkName = Utils.findRequiredViewAsType(source, R.id.park_name, "field 'mParkName'", TextView.class);
        target.mPaymentDistanceView = Utils.findRequiredViewAsType(source, R.id.payment_distance, "field 'mPaymentDistanceView'", ParkPaymentDistanceView.class);
        target.mFreeTime = Utils.findRequiredViewAsType(source, R.id.free_time, "field 'mFreeTime'", ChargingFieldView.class);
        target.mStartingPrice = Utils.findRequiredViewAsType(source, R.id.starting_price, "field 'mStartingPrice'", ChargingFieldView.class);
        target.mCapsAllDay = Utils.findRequiredViewAsType(source, R.id.caps_all_day, "field 'mCapsAllDay'", ChargingFieldView.class);
    }

    @Override
    public void unbind() {
        ParkInfoView.Impl target = this.target;
        // A second unbind throws, since the target reference is dropped by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target and then nulling each field means neither this object nor the target
        // holds the views after unbinding.
        this.target = null;

        target.mEmpty = null;
        target.mBottomLayout = null;
        target.mShadowView = null;
        target.mParkInfo = null;
        target.mNavigateLayout = null;
        target.mParkName = null;
        target.mPaymentDistanceView = null;
        target.mFreeTime = null;
        target.mStartingPrice = null;
        target.mCapsAllDay = null;
    }
}
