package com.dortatec.app.parks;

import android.os.Bundle;

import com.dortatec.app.R;
import com.dortatec.widget.BaseSearchActivity;
import com.dortatec.widget.HistoryListView;

/**
 * 该页面主要做两件事：
 * 1.显示搜索记录
 * 2.响应搜索内容
 */
public class SearchActivity extends BaseSearchActivity {

    private HistoryListView historyList;

    @Override
    public void onSearch(String keyword) {
        historyList.addHistory(keyword);
        SearchResultActivity.start(SearchActivity.this, keyword);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSearchHint(R.string.hint_search_parking);

        setContentView(R.layout.activity_parking_search);
        historyList = (HistoryListView) findViewById(android.R.id.list);
        historyList.init(this, "ParkHistory");
        historyList.setClearButtonText(R.string.name_clear_search_record);
        historyList.setOnItemClickListener(new HistoryItemClickListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        historyList.saveHistory();
    }
}
