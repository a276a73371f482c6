/*
 * Button in the search-result map tab that switches the host to tab 1. The host must be a
 * SearchResultActivity for the cast to succeed.
 */
package com.dortatec.app.parks;

import android.view.View;

/**
 * 搜索结果切换到列表.
 */
class ShowListClickListener implements View.OnClickListener {

    private final SearchResultMapFragment fragment;

    ShowListClickListener(SearchResultMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((SearchResultActivity) fragment.getActivity()).showTab(1);
    }
}
