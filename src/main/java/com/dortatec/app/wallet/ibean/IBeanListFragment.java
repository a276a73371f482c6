/*
 * Shows the paged list of IBean action records. Both first loads and appended pages from the list
 * base class go through requestPage to a presenter that holds this fragment as its list callback.
 * Each returned ActionResult is drawn in a ValueHistoryView holder, with its message, time and
 * ibean fields bound per row.
 */
package com.dortatec.app.wallet.ibean;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.dortatec.api.service.wallet.objects.ActionResult;
import com.dortatec.app.R;
import com.dortatec.app.support.ViewBinder.ViewHolder;
import com.dortatec.widget.RefreshListFragment;
import com.dortatec.widget.ValueHistoryView;

/**
 * IBean列表Fragment。
 */
public class IBeanListFragment extends RefreshListFragment<ActionResult> {

  /**
   * Built when the field is initialized, so the presenter already holds this fragment as its
   * callback before the base class asks for any page.
   */
  private IBeanListPresenter presenter = new IBeanListPresenter.IBeanListPresenterImpl(this);

  @Override
  public ViewHolder createHolder(LayoutInflater inflater, ActionResult data) {
    return createItemHolder(inflater, data);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    final int padding = getResources().getDimensionPixelSize(R.dimen.screen_padding);
    mListView.setPadding(0, padding, 0, padding);
    showEmptyView(view, R.drawable.ic_empty_record, R.string.empty_record);
    setUseEmptyBackground(true);
  }

  @Override
  public void bind(ViewHolder holder, int position, ActionResult data) {
    bindItem(holder, position, data);
  }

  @Override
  public void loadPage(int page, int pagesize) {
    requestPage(page, pagesize);
  }

  @Override
  public void loadAppendPage(int page, int pagesize) {
    requestPage(page, pagesize);
  }

  private void requestPage(int page, int pagesize) {
    presenter.loadPage(page, pagesize);
  }

  public ViewHolder createItemHolder(LayoutInflater inflater, ActionResult data) {
    return new ViewHolder(new ValueHistoryView(getActivity()));
  }

  public void bindItem(final ViewHolder holder, int position, ActionResult data) {
    final ValueHistoryView itemView = (ValueHistoryView) holder.rootView;
    itemView.bindValue(data.message, data.time, data.ibean);
  }
}
