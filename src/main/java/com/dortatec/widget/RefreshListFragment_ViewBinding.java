/*
 * Connects RefreshListFragment's view fields to views in an inflated layout and later clears them.
 * The constructor looks up each id in the source view and assigns the matching field. unbind nulls
 * the same fields, once.
 */
package com.dortatec.widget;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortatec.app.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class RefreshListFragment_ViewBinding implements Unbinder {
  private RefreshListFragment target;

  public RefreshListFragment_ViewBinding(RefreshListFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type, so the layout must hold all seven views.
    target.mHeaderExtra = Utils.findRequiredViewAsType(source, R.id.list_header_extra, "field 'mHeaderExtra'", FrameLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", ListView.class);
    target.mFailedView = Utils.findRequiredView(source, R.id.list_load_failed, "field 'mFailedView'");
    target.mRetryButton = Utils.findRequiredViewAsType(source, R.id.retry, "field 'mRetryButton'", Button.class);
    target.mLoadMoreListViewContainer = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_container, "field 'mLoadMoreListViewContainer'", LoadMoreListViewContainer.class);
  }

  @Override
  public void unbind() {
    RefreshListFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderExtra = null;
    target.mContainer = null;
    target.mPtrFrameLayout = null;
    target.mListView = null;
    target.mFailedView = null;
    target.mRetryButton = null;
    target.mLoadMoreListViewContainer = null;
  }
}
