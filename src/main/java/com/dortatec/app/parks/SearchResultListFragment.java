/*
 * A parking list that loads its pages from the search API, using the keyword shown in its header.
 * onViewCreated adds the header, disables pull-to-refresh, writes the keyword and requests page 1
 * with 20 items; loadPage and reload go through the same requestPage. While the fragment is
 * visible it puts a map button in the title bar, refreshing it on resume and on each visibility
 * change.
 */
package com.dortatec.app.parks;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortatec.api.ApiRequest;
import com.dortatec.api.ApiUrls;
import com.dortatec.app.AppSession;
import com.dortatec.app.R;
import com.dortatec.widget.TitleBarActivity;

public class SearchResultListFragment extends ParkingListFragment {

    private TextView conditionView;

    public static SearchResultListFragment newInstance()
    {
        return new SearchResultListFragment();
    }

    /**
     * Set as the title bar's first action while this list is visible.
     */
    protected View.OnClickListener mapButtonListener = new ShowMapClickListener(this);

    protected void requestPage(int page, int pageSize)
    {
        ApiRequest request = new ApiRequest(ApiUrls.PARKING_SEARCH);
        attachRequest(request);
        // The keyword is read back from the header view, so setCondition must run before any
        // request.
        request.addParam("name", conditionView.getText().toString());
        request.addParam("page", page);
        request.addParam("per_page", pageSize);
        // The user's location from the session goes with each search, along with the page number
        // and page size.
        request.addParam("user_gps", AppSession.getLocationText());
        // Replies go to listCallback, which this class uses but does not define.
        request.send(listCallback);
    }

    protected void initConditionHeader(ViewGroup header, View root)
    {
        // The header layout is inflated into the given header group, and its condition text view
        // is kept.
        conditionView = (TextView) View.inflate(getActivity(), R.layout.ext_search_condition, header).findViewById(R.id.search_condition);
    }

    public void setCondition(String condition)
    {
        conditionView.setText(condition);
    }

    protected void updateMapButton()
    {
        // Only the visible tab sets the title action, since the map fragment uses the same slot
        // for its list button.
        if (!isHidden())
        {
            TitleBarActivity.from(getActivity()).setFirstAction(true, R.drawable.icon_map, mapButtonListener);
        }
    }

    public void onPageLoaded(int page, int pageSize)
    {

    }

    @Override
    protected void reload()
    {
        // A reload always restarts at page 1 with 20 items.
        requestPage(1, 20);
    }

    @Override
    public void loadPage(int page, int pageSize)
    {
        requestPage(page, pageSize);
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // Becoming visible again restores the map button.
        updateMapButton();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        updateMapButton();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        initConditionHeader((ViewGroup) view.findViewById(R.id.list_header_extra), view);
        // Text shown once no more pages are available.
        mLoadMoreFooter.setNoMore(getString(R.string.tip_no_more_parking));
        // 搜索结果页面不支持下拉刷新
        mPtrFrameLayout.setEnabled(false);
        // The keyword goes into the header before the first request, which reads it from there.
        setCondition(getArguments().getString("condition"));
        requestPage(1, 20);
    }
}
