/*
 * Shows a refreshable list of experience records. Page requests from the list base class go to
 * ExpListPresenter, which receives this fragment as its ListCallback. Each record is drawn in a
 * ValueHistoryView row. The presenter lives as long as the fragment and is destroyed in onDestroy.
 */
package com.dortatec.app.account.profile.level;

import android.view.LayoutInflater;

import com.dortatec.api.service.account.info.ExpRecord;
import com.dortatec.app.support.ViewBinder;
import com.dortatec.widget.RefreshListFragment;
import com.dortatec.widget.ValueHistoryView;

/**
 * 经验明细列表
 */
public class ExpListFragment extends RefreshListFragment {

    private final ExpListPresenter presenter = new ExpListPresenter.ExpListPresenterImpl(this);

    @Override
    public void bind(ViewBinder.ViewHolder holder, int position, Object item) {
        bindItem(holder, position, (ExpRecord) item);
    }

    @Override
    public ViewBinder.ViewHolder createHolder(LayoutInflater inflater, Object item) {
        return createValueHistoryHolder(inflater, (ExpRecord) item);
    }

    /**
     * Ignores the inflater and the item, so every row gets a fresh ValueHistoryView; bindItem
     * relies on this when it casts rootView.
     */
    public ViewBinder.ViewHolder createValueHistoryHolder(LayoutInflater inflater, ExpRecord thisItem) {
        return new ViewBinder.ViewHolder(new ValueHistoryView(getActivity()));
    }

    public void bindItem(ViewBinder.ViewHolder holder, int position, ExpRecord item) {
        ((ValueHistoryView) holder.rootView).bindValue(item.message, item.time, item.exp);
    }

    @Override
    public void loadPage(int page, int pageSize) {
        requestPage(page, pageSize);
    }

    /**
     * Appending sends the same request as a refresh, and the presenter tells the two apart by page
     * number.
     */
    @Override
    public void loadAppendPage(int page, int pageSize) {
        requestPage(page, pageSize);
    }

    private void requestPage(int page, int pageSize) {
        presenter.loadPage(page, pageSize);
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }
}
