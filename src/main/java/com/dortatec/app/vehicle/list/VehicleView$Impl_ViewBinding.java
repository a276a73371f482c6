package com.dortatec.app.vehicle.list;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.b;

import com.kyleduo.switchbutton.SwitchButton;
import com.dortatec.app.R;
import com.viewpagerindicator.CirclePageIndicator;

public class VehicleView$Impl_ViewBinding implements Unbinder {
    private VehicleView.Impl target;

    public VehicleView$Impl_ViewBinding(VehicleView.Impl target, View source) {
        this.target = target;

        target.mEmptyView = b.a(source, R.id.empty_view, "field 'mEmptyView'");
        target.mVehiclesView = b.a(source, R.id.vehicles_view, "field 'mVehiclesView'");
        target.mViewPager = b.a(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mPageIndicator = b.a(source, R.id.pager_indicator, "field 'mPageIndicator'", CirclePageIndicator.class);
        target.mAutoPayView = b.a(source, R.id.auto_pay, "field 'mAutoPayView'", SwitchButton.class);
        // This same view gets a click listener in VehicleListActivity_ViewBinding. Here it is held
        // only to toggle its clickability.
        target.mVerifyStateLayout = b.a(source, R.id.verify_state_layout, "field 'mVerifyStateLayout'", ViewGroup.class);
        target.mVerifyStateView = b.a(source, R.id.verify_state, "field 'mVerifyStateView'", TextView.class);
    }
}
