/*
 * Base list screen for coupons: it builds a CouponAdapter over the R.layout.cell_coupon_item row
 * layout, sends the adapter's holder-creation and binding callbacks to coupon-typed hooks that
 * subclasses override, and styles the list with even padding and spacing. Subclasses supply
 * loadPage, and appended pages go through that same call. Automatic refresh is off unless a
 * subclass constructor, which runs after this one, turns it back on.
 */
package com.dortatec.app.account.coupon;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Checkable;

import com.dortatec.app.R;
import com.dortatec.app.support.ViewBinder;
import com.dortatec.widget.RefreshListFragment;

import java.util.List;

/**
 * 抽象的优惠券列表页
 */
public abstract class AbstractCouponFragmentList extends RefreshListFragment {

    /**
     * Subclasses pass this to request.send as the response callback for their coupon requests.
     */
    protected final DataHelper dataHelper = new CouponDataHelper(this, false);

    public AbstractCouponFragmentList() {
        // Off by default; a subclass constructor runs after this one, so it can switch refresh
        // back on, as the tab lists in CouponListActivity do.
        setAutoRefreshEnabled(false);
    }

    @Override
    protected BaseAdapter createAdapter(List datas) {
        // The four view ids go in alongside the row layout, and this fragment is handed to the
        // adapter together with the activity.
        return new CouponAdapter(this, getActivity(), R.layout.cell_coupon_item,
                datas, R.id.coupon_top, R.id.label, R.id.unit, R.id.value);
    }

    public ViewBinder.ViewHolder createCouponView(LayoutInflater inflater, Coupon datum) {
        return null;
    }

    @Override
    public ViewBinder.ViewHolder createHolder(LayoutInflater inflater, Object datum) {
        return createCouponView(inflater, (Coupon) datum);
    }

    protected void setItemChecked(Checkable couponViewHolder, boolean checked) {
    }

    public void onCouponClick(ViewBinder.ViewHolder couponViewHolder, int i, Coupon coupon) {
    }

    @Override
    public void bind(ViewBinder.ViewHolder couponViewHolder, int i, Object o) {
        // Binding each row forwards to onCouponClick with the position and the datum cast to
        // Coupon; a datum of any other type throws ClassCastException.
        onCouponClick(couponViewHolder, i, (Coupon) o);
    }

    @Override
    public void loadAppendPage(int page, int perPage) {
        // Appending issues the same request as a fresh load, so only the page number tells the two
        // apart.
        loadPage(page, perPage);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
        // One dimension serves as padding on all four sides and as the row gap, so the blank
        // divider space matches the edges.
        final int padding = getResources().getDimensionPixelSize(R.dimen.padding_common);
        mListView.setPadding(padding, padding, padding, padding);
        mListView.setDivider(null);
        mListView.setDividerHeight(padding);
        mLoadMoreFooter.setBackgroundColor(Color.TRANSPARENT);
    }

}
