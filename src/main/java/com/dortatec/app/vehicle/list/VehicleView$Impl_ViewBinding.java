/*
 * Fills the seven @BindView fields of VehicleView.Impl from the activity's view tree and clears
 * them again on unbind. ButterKnife.bind(this, activity) in Impl.attach creates it, and the fields
 * must be set before setupViewPager and bindAutoPaySwitch use them.
 */
package com.dortatec.app.vehicle.list;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.dortatec.app.R;
import com.viewpagerindicator.CirclePageIndicator;

public class VehicleView$Impl_ViewBinding implements Unbinder {
    private VehicleView.Impl target;

    public VehicleView$Impl_ViewBinding(VehicleView.Impl target, View source) {
        this.target = target;

        // Plain lookups for views used only through View methods; a missing id throws with the
        // field name in the message.
        target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
        target.mVehiclesView = Utils.findRequiredView(source, R.id.vehicles_view, "field 'mVehiclesView'");
        // The AsType lookups also check the view's class, so a layout with a different widget type
        // fails here instead of at first use.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'mPageIndicator'", CirclePageIndicator.class);
        target.mAutoPayView = Utils.findRequiredViewAsType(source, R.id.auto_pay, "field 'mAutoPayView'", SwitchButton.class);
        target.mVerifyStateLayout = Utils.findRequiredViewAsType(source, R.id.verify_state_layout, "field 'mVerifyStateLayout'", ViewGroup.class);
        target.mVerifyStateView = Utils.findRequiredViewAsType(source, R.id.verify_state, "field 'mVerifyStateView'", TextView.class);
    }

    @Override
    public void unbind() {
        VehicleView.Impl target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // null marks the binding as cleared, so a second unbind throws.
        this.target = null;

        target.mEmptyView = null;
        target.mVehiclesView = null;
        target.mViewPager = null;
        target.mPageIndicator = null;
        target.mAutoPayView = null;
        target.mVerifyStateLayout = null;
        target.mVerifyStateView = null;
    }
}
