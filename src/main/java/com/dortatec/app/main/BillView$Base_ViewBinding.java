/*
 * Finds eight required views in the source view and assigns them to the matching fields of
 * BillView.Base. The findRequired lookups throw if an id is missing or the view has the wrong
 * type, so the layout passed to ButterKnife.bind must contain all of them. unbind() sets every
 * field back to null and throws IllegalStateException if it is called a second time. Any code that
 * reads these fields after unbinding sees null.
 */
package com.dortatec.app.main;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortatec.app.R;
import com.viewpagerindicator.CirclePageIndicator;

public class BillView$Base_ViewBinding implements Unbinder {
  private BillView.Base target;

  /**
   * Field order does not matter here, because each lookup is independent of the others.
   */
  public BillView$Base_ViewBinding(BillView.Base target, View source) {
    this.target = target;

    target.mShowBillsLayout = Utils.findRequiredView(source, R.id.show_bills, "field 'mShowBillsLayout'");
    target.mShowBillsIcon = Utils.findRequiredView(source, R.id.show_bills_icon, "field 'mShowBillsIcon'");
    target.mBillCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mBillCount'", TextView.class);
    target.mBillsProgressBar = Utils.findRequiredViewAsType(source, R.id.bills_loading, "field 'mBillsProgressBar'", ContentLoadingProgressBar.class);
    target.mBillTipView = Utils.findRequiredViewAsType(source, R.id.bill_tip, "field 'mBillTipView'", BillTipView.class);
    target.mBillPagerLayout = Utils.findRequiredViewAsType(source, R.id.bill_pager_layout, "field 'mBillPagerLayout'", ViewGroup.class);
    target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.bill_pager_indicator, "field 'mPageIndicator'", CirclePageIndicator.class);
    target.mBillPager = Utils.findRequiredViewAsType(source, R.id.bill_pager, "field 'mBillPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BillView.Base target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShowBillsLayout = null;
    target.mShowBillsIcon = null;
    target.mBillCount = null;
    target.mBillsProgressBar = null;
    target.mBillTipView = null;
    target.mBillPagerLayout = null;
    target.mPageIndicator = null;
    target.mBillPager = null;
  }
}
