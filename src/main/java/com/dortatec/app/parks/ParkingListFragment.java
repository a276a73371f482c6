/*
 * Appends a footer stub to the base list content and routes page requests by page number.
 * Subclasses fill in onRefresh and onLoadMore, which are empty by default, and hand their results
 * to listCallback.
 */
package com.dortatec.app.parks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.dortatec.api.ApiCallback;
import com.dortatec.api.service.park.objects.Park;
import com.dortatec.app.R;
import com.dortatec.app.support.PageCallback;

/**
 * 停车场分页列表（旧版接口）：第一页由 onRefresh 加载，之后的页由 onLoadMore 加载（或由子类的 requestPage），
 * 结果交给 listCallback.
 * 列表下方留有 id 为 list_footer_extra 的 ViewStub.
 */
public abstract class ParkingListFragment extends BaseParkListFragment {

    @SuppressWarnings("unchecked")
    protected final ApiCallback listCallback = new PageCallback<Park>(this, Park.class);

    @Override
    protected View createContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base content must be a ViewGroup for this cast; the stub is appended as its last
        // child.
        final ViewGroup content = (ViewGroup) super.createContent(inflater, container, savedInstanceState);
        final ViewStub footer = new ViewStub(inflater.getContext());
        footer.setId(R.id.list_footer_extra);
        content.addView(footer);
        return content;
    }

    @Override
    protected void requestPage(int page, int count) {
        // Example: requestPage(1, 20) calls onRefresh(1, 20), while requestPage(3, 20) calls
        // onLoadMore(3, 20).
        if (page == 1) {
            onRefresh(page, count);
        } else {
            onLoadMore(page, count);
        }
    }

    /**
     * 重新加载第一页.
     */
    protected void reload() {
        triggerRefresh();
    }

    /**
     * 加载第一页.
     */
    public void onRefresh(int page, int countPerPage) {
    }

    /**
     * 加载之后的页.
     */
    public void onLoadMore(int page, int countPerPage) {
    }
}
