/*
 * Butter Knife binding for ParkDetailViewHolder. The constructor looks up each required child of
 * source by id and writes it into the holder's fields, then wires the buy-space view's clicks to
 * onBuySpaceClicked. unbind reverses this by nulling every field and removing the click listener,
 * and it may run only once per binding.
 */
package com.dortatec.app.parks.detail;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortatec.app.R;

public class ParkDetailViewHolder_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private ParkDetailViewHolder target;

    /**
     * Kept only so unbind can detach the click listener; the holder itself never gets this view.
     */
    private View buySpaceView;

    /**
     * Each lookup throws if source has no view with that id, so the layout must contain every id
     * listed here; the quoted text only names the field in that error message.
     */
    public ParkDetailViewHolder_ViewBinding(final ParkDetailViewHolder target, View source) {
        this.target = target;
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
        target.mParkName = Utils.findRequiredViewAsType(source, R.id.detail_park_name, "field 'mParkName'", TextView.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.detail_address, "field 'mAddress'", TextView.class);
        target.mDistance = Utils.findRequiredViewAsType(source, R.id.detail_distance, "field 'mDistance'", TextView.class);
        target.mParkType = Utils.findRequiredViewAsType(source, R.id.detail_park_type, "field 'mParkType'", TextView.class);
        target.mFixedEmptySpace = Utils.findRequiredViewAsType(source, R.id.detail_empty_space, "field 'mFixedEmptySpace'", TextView.class);
        target.mTotalSpace = Utils.findRequiredViewAsType(source, R.id.detail_total_space, "field 'mTotalSpace'", ParkFieldView.class);
        target.mFreeTime = Utils.findRequiredViewAsType(source, R.id.detail_free_time, "field 'mFreeTime'", ParkFieldView.class);
        target.mStartingPrice = Utils.findRequiredViewAsType(source, R.id.detail_starting_price, "field 'mStartingPrice'", ParkFieldView.class);
        target.mCapsAllDay = Utils.findRequiredViewAsType(source, R.id.detail_caps_all_day, "field 'mCapsAllDay'", ParkFieldView.class);
        target.mChargingTablesLayout = Utils.findRequiredViewAsType(source, R.id.detail_charging_tables, "field 'mChargingTablesLayout'", LinearLayout.class);
        // These views are bound as plain View, with no type cast, so any widget type with these
        // ids is accepted.
        target.mChargingStandardsLayout = Utils.findRequiredView(source, R.id.detail_charging_standards_layout, "field 'mChargingStandardsLayout'");
        target.mChargingStandards = Utils.findRequiredViewAsType(source, R.id.detail_charging_standards, "field 'mChargingStandards'", TextView.class);
        target.mBuySpaceLayout = Utils.findRequiredView(source, R.id.detail_buy_space_layout, "field 'mBuySpaceLayout'");
        target.mElectronicPaymentView = Utils.findRequiredView(source, R.id.detail_electronic_payment, "field 'mElectronicPaymentView'");
        target.mCashPaymentView = Utils.findRequiredView(source, R.id.detail_pay_in_cash, "field 'mCashPaymentView'");
        target.mPayTypeLayout = Utils.findRequiredView(source, R.id.detail_pay_type_layout, "field 'mPayTypeLayout'");
        target.mPayTypeRecyclerView = Utils.findRequiredViewAsType(source, R.id.detail_pay_type_recycler_view, "field 'mPayTypeRecyclerView'", RecyclerView.class);
        // The description names the handler method rather than a field because this view is only
        // bound for its click listener.
        buySpaceView = Utils.findRequiredView(source, R.id.detail_buy_space, "method 'onBuySpaceClicked'");
        // DebouncingOnClickListener drops clicks that come in quick succession, so fast repeated
        // taps call onBuySpaceClicked once.
        buySpaceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) { target.onBuySpaceClicked(); }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local before clearing the field lets the rest of the method null the
        // holder's views while a second unbind call fails at the check.
        ParkDetailViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScrollView = null;
        target.mParkName = null;
        target.mAddress = null;
        target.mDistance = null;
        target.mParkType = null;
        target.mFixedEmptySpace = null;
        target.mTotalSpace = null;
        target.mFreeTime = null;
        target.mStartingPrice = null;
        target.mCapsAllDay = null;
        target.mChargingTablesLayout = null;
        target.mChargingStandardsLayout = null;
        target.mChargingStandards = null;
        target.mBuySpaceLayout = null;
        target.mElectronicPaymentView = null;
        target.mCashPaymentView = null;
        target.mPayTypeLayout = null;
        target.mPayTypeRecyclerView = null;

        // Removing the listener drops the anonymous class's reference to the holder so the view no
        // longer keeps it alive.
        buySpaceView.setOnClickListener(null);
        buySpaceView = null;
    }
}
