/*
 * Search screen for parking lots: it shows saved keywords of the PARK history type and handles a
 * submitted keyword. A new keyword is added to the history list, then SearchResultActivity is
 * opened with it. The history is saved on each pause, so keywords added while the screen is open
 * are persisted.
 */
package com.dortatec.app.parks;

import android.os.Bundle;

import com.dortatec.app.R;
import com.dortatec.app.cache.history.History;
import com.dortatec.widget.ActionBarSearchActivity;
import com.dortatec.widget.HistoryListView;

/**
 * 该页面主要做两件事：
 * 1.显示搜索记录
 * 2.响应搜索内容
 */
public class SearchActivity extends ActionBarSearchActivity {

    private HistoryListView historyList;

    @Override
    public void onSearchKey(String keyword) {
        // The keyword is recorded before the result screen opens.
        historyList.addRecord(keyword);
        SearchResultActivity.start(SearchActivity.this, keyword);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSearchHint(R.string.hint_search_parking);

        setContentView(R.layout.activity_parking_search);
        historyList = (HistoryListView) findViewById(android.R.id.list);
        historyList.setup(this, History.Type.PARK, 5);
        historyList.showFooter(R.string.name_clear_search_record);
        historyList.setOnItemClickListener(new HistoryItemClickListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving here persists keywords added while the screen was open.
        historyList.saveHistory();
    }
}
