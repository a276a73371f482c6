/*
 * Handles clicks on the search history: the clicked item is fed back into SearchActivity as a new
 * search keyword.
 */
package com.dortatec.app.parks;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击搜索记录再次搜索.
 */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    private final SearchActivity activity;

    HistoryItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Object keyword = parent.getItemAtPosition(position);
        // Items that are not strings are ignored, so only keyword rows start a search.
        if (keyword instanceof String) {
            activity.onSearchKey((String) keyword);
        }
    }
}
