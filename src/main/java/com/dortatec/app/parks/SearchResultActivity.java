/*
 * Hosts the search results as a list and a map in one container, switching between them by hiding
 * and showing fragments. onCreate reads the keyword from the intent and opens the list tab, which
 * creates the list fragment with the keyword as its "condition" argument. When the map tab is
 * shown, it receives the list's current items as ParkRecords, so it shows only what the list has
 * loaded. Each tab fragment is created once and only shown or hidden after that.
 */
package com.dortatec.app.parks;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.dortatec.app.R;
import com.dortatec.app.parks.objects.ParkRecord;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.widget.TitleBarActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果
 */
public class SearchResultActivity extends TitleBarActivity {

    private static final String TAG = SearchResultActivity.class.getSimpleName();
    /**
     * 搜索的参数
     */
    private String condition;

    private SearchResultListFragment listFragment;

    private SearchResultMapFragment mapFragment;

    /**
     * Every tab fragment added so far; switchTo hides all entries except the one shown.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * @param activity 父页面
     * @param name     关键字
     */
    public static void start(Activity activity, String name) {
        Intent intent = new Intent(activity, SearchResultActivity.class);
        intent.putExtra("extra-data", name);
        activity.startActivity(intent);
    }

    /**
     * Only queues hide and show operations on the caller's transaction; showTab commits it.
     */
    private void switchTo(Fragment f, FragmentTransaction transaction) {
        for (Fragment fragment : fragments) {
            if (!fragment.equals(f)) {
                transaction.hide(fragment);
            }
        }
        transaction.show(f);
    }

    /**
     * 切换 “列表/地图”
     *
     * @param tab 1：列表，2：地图
     */
    void showTab(int tab) {
        // One transaction per call covers any add, the hides and the show, and is committed at the
        // end.
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();

        switch (tab) {
            case 1: {
                // 列表
                if (listFragment == null) {
                    listFragment = SearchResultListFragment.newInstance();
                    Bundle argument = new Bundle();
                    argument.putString("condition", condition);
                    listFragment.setArguments(argument);

                    transaction.add(R.id.container, listFragment);
                    fragments.add(listFragment);
                }
                switchTo(listFragment, transaction);
                break;
            }
            case 2: {
                // 地图
                if (mapFragment == null) {
                    mapFragment = SearchResultMapFragment.newInstance();
                    transaction.add(R.id.container, mapFragment);
                    fragments.add(mapFragment);
                }
                // listFragment must already exist; onCreate's showTab(1) creates it. The map gets
                // the list's current items each time this tab is shown, so it reflects the pages
                // loaded so far.
                List<ParkRecord> records = ParkRecord.fromParks(listFragment.getItems());
                mapFragment.setRecords(records);

                switchTo(mapFragment, transaction);
                break;
            }
        }
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        setTitle(R.string.name_title_search_result);

        Intent intent = this.getIntent();
        try {
            if (intent == null) throw new IllegalArgumentException();
            condition = intent.getStringExtra("extra-data");
        } catch (Exception e) {
            MessageProxy.showMessage(this, R.string.warning_illegal_data);
            finish();
            return;
        }

        // Opening the list tab first creates the fragment that the map tab reads its records from.
        showTab(1);
    }
}
