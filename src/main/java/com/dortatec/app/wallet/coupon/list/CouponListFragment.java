/*
 * Shows the user's unused coupons in a paged, refreshable list that passes itself to the presenter
 * as its ListCallback. A fresh load and each appended page send the same kind of request, with the
 * page index and page size. Rows are built by CouponViewHolder, and the selectable flag decides
 * whether their checkbox is visible.
 */
package com.dortatec.app.wallet.coupon.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.dortatec.api.service.coupon.objects.Coupon;
import com.dortatec.app.R;
import com.dortatec.app.support.ViewBinder;
import com.dortatec.widget.RefreshListFragment;

public class CouponListFragment extends RefreshListFragment {

    private CouponListPresenter presenter = new CouponListPresenter.CouponListPresenterImpl(this);
    /**
     * Read when each holder is created, so it must be set before rows are built to affect them.
     */
    private boolean selectable;

    @Override public void bind(ViewBinder.ViewHolder holder, int itemPosition, Object itemObject) {
        bindCouponHolder(holder, itemPosition, (Coupon) itemObject);
    }

    @Override public ViewBinder.ViewHolder createHolder(LayoutInflater inflater, Object itemObject) {
        return createCouponHolder(inflater, (Coupon) itemObject);
    }

    protected void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The divider_wide dimension serves both as list padding and as the gap between rows,
        // replacing the default divider; subclasses can drop the top padding through
        // hasTopPadding.
        final int padding = getResources().getDimensionPixelSize(R.dimen.divider_wide);
        mListView.setPadding(0, hasTopPadding() ? padding : 0, 0, padding);
        mListView.setDivider(null);
        mListView.setDividerHeight(padding);

        showEmptyView(view, R.drawable.ic_empty_record, R.string.empty_coupon);
        setUseEmptyBackground(true);
    }

    /**
     * Subclasses return false to remove the top padding; it is read only in onViewCreated.
     */
    protected boolean hasTopPadding() {
        return true;
    }

    private void fetchPage(final int pageIndex, final int perPage) {
        presenter.loadCoupons(pageIndex, perPage);
    }

    @Override public void loadPage(int pageIndex, int perPage) {
        fetchPage(pageIndex, perPage);
    }

    /**
     * Appending sends the same request as a fresh load; the presenter tells them apart only by
     * whether pageIndex is 1.
     */
    @Override public void loadAppendPage(int pageIndex, int perPage) {
        fetchPage(pageIndex, perPage);
    }

    public ViewBinder.ViewHolder createCouponHolder(LayoutInflater inflater, Coupon object) {
        // Inflated with a null parent, so the root layout parameters of the cell are not resolved
        // against a parent.
        return new CouponViewHolder(inflater.inflate(R.layout.cell_coupon_item, null), selectable);
    }

    public void bindCouponHolder(ViewBinder.ViewHolder holder, int itemPosition, Coupon object) {
        ((CouponViewHolder) holder).bindCoupon(object);
    }
}
