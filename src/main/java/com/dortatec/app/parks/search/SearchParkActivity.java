/*
 * Park search screen that shows search history, asks the match presenter for name suggestions
 * while the user types, and opens the result screen when a history entry or suggestion is picked
 * or onSearchKey is called. The user position is read once in onCreate and sent with every
 * suggestion request. Each searched key is recorded in the history list, which is written out in
 * onPause. Coming back from the result screen clears the search field.
 */
package com.dortatec.app.parks.search;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.amap.api.location.AMapLocationClient;
import com.dortatec.app.R;
import com.dortatec.app.location.LocationUtils;
import com.dortatec.app.cache.history.History;
import com.dortatec.app.parks.searchresult.SearchResultActivity;
import com.dortatec.widget.ActionBarSearchActivity;
import com.dortatec.widget.HistoryListView;
import com.tencent.android.tpush.XGPushManager;

import java.util.List;

public class SearchParkActivity extends ActionBarSearchActivity implements MatchView {

    private HistoryListView historyList;
    private String userGps;
    private MatchPresenter matchPresenter;
    private ListView matchList;
    private ArrayAdapter<String> matchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSearchHint(R.string.hint_search_parking);
        setContentView(R.layout.activity_park_search);

        historyList = (HistoryListView) findViewById(android.R.id.list);
        historyList.setup(this, getHistoryType(), 5);
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a history entry first puts it into the search field, and starts a search
                // only when the entry is non-empty.
                String key = parent.getAdapter().getItem(position).toString();
                setSearchText(key);
                if (!TextUtils.isEmpty(key)) {
                    onSearchKey(key);
                }
            }
        });

        // The last known location is read once and formatted. The client is destroyed right away
        // because no updates are requested.
        final AMapLocationClient locationClient = new AMapLocationClient(XGPushManager.getContext());
        final Location location = locationClient.getLastKnownLocation();
        userGps = LocationUtils.formatLocation(location);
        locationClient.onDestroy();
        // submitSearch, getHistoryType and getResultActivityClass are protected factories, so a
        // subclass can supply its own presenter, history type and result screen.
        matchPresenter = submitSearch();

        matchList = (ListView) findViewById(R.id.match_list);
        // The adapter starts empty and is refilled on each onMatchNames call.
        matchAdapter = new ArrayAdapter<String>(this, R.layout.cell_match_list);
        matchList.setAdapter(matchAdapter);
        matchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String value = matchAdapter.getItem(position);
                onSearchKey(value);
            }
        });
    }

    protected History.Type getHistoryType() {
        return History.Type.PARK;
    }

    protected MatchPresenter submitSearch() {
        return new DefaultMatchPresenter(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving here keeps records added by onSearchKey when the screen is left.
        historyList.saveHistory();
    }


    @Override
    public void onSearchKey(String key) {
        // Records the key before launching, then passes it under "extra-data", the argument name
        // SearchResultFragment reads.
        historyList.addRecord(key);
        Intent intent = new Intent(this, getResultActivityClass());
        intent.putExtra("extra-data", key);
        startActivityForResult(intent, 0x1446);
    }

    protected Class<? extends Activity> getResultActivityClass() {
        return SearchResultActivity.class;
    }

    @Override
    protected void onSearchTextChanged(String s) {
        // Any non-empty text asks for suggestions. Clearing the field passes null, which empties
        // and hides the list.
        if (s.length() >= 1) {
            matchPresenter.requestMatch(s, userGps);
        } else {
            onMatchNames(null);
        }
    }

    @Override
    public void onMatchNames(List<String> names) {
        matchAdapter.clear();
        // The isSearchEmpty check drops suggestions that arrive after the field was cleared.
        if (names != null && !isSearchEmpty()) {
            matchAdapter.addAll(names);
        }
        matchAdapter.notifyDataSetChanged();
        // The list is shown only while it has at least one item.
        if (matchAdapter.getCount() > 0) {
            matchList.setVisibility(View.VISIBLE);
        } else {
            matchList.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A return from the result screen clears the search field, whatever its result code. Other
        // request codes go to the base class.
        if (requestCode == 0x1446) {
            setSearchText("");
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
