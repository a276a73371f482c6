/*
 * Search result list of rentable parks. It reads the keyword from the fragment arguments and
 * requests pages filtered by that name, with pull-to-refresh and automatic load-more switched off.
 * A loading indicator is shown before every request and hidden in onLoadComplete. An empty-state
 * view with a search icon and message is inflated from a stub.
 */
package com.dortatec.app.parkingmarket.rentablepark.searchresult;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.dortatec.app.R;
import com.dortatec.app.parkingmarket.rentablepark.RentableParkFragment;

public class RentableParkResultFragment extends RentableParkFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setAutoLoadMore(false); // 不自动加载更多
        mPtrFrameLayout.setEnabled(false); // 不使用下拉刷新
        final ViewStub viewStub = (ViewStub) view.findViewById(R.id.view_stub_list_empty);
        // The layout must be set before inflate; after inflate the stub is replaced in the
        // hierarchy and cannot be inflated again.
        viewStub.setLayoutResource(R.layout.empty_list);
        final View emptyView = viewStub.inflate();
        final TextView emptyTextView = (TextView) emptyView.findViewById(R.id.empty_text);
        emptyTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_empty_search, 0, 0);
        emptyTextView.setText(R.string.search_empty_park);
        setEmptyStateView(emptyView);
    }

    @Override
    protected void fetchPage(int page, int perPage, String currentLocation) {
        // 每次请求都显示正在加载提示
        showLoading();
        // The keyword is the "extra-data" argument that SearchResultActivity copies from its
        // intent. getArguments() must be non-null here.
        final String keyword = getArguments().getString("extra-data");
        presenter.loadPage(page, perPage, currentLocation, keyword);
    }

    @Override
    protected void onLoadComplete() {
        super.onLoadComplete();
        // 请求完毕后隐藏正在加载显示
        hideLoading();
    }
}
