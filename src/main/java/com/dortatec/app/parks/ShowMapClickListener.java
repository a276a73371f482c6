/*
 * Button in the search-result list tab that switches the host to tab 2. The host must be a
 * SearchResultActivity for the cast to succeed.
 */
package com.dortatec.app.parks;

import android.view.View;

/**
 * 搜索结果切换到地图.
 */
class ShowMapClickListener implements View.OnClickListener {

    private final SearchResultListFragment fragment;

    ShowMapClickListener(SearchResultListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((SearchResultActivity) fragment.getActivity()).showTab(2);
    }
}
