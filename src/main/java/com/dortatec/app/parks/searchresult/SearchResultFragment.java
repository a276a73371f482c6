/*
 * Shows park search results for the keyword in the "extra-data" argument, with auto load-more off,
 * mPtrFrameLayout disabled and a search-specific empty view. Each page the base list fragment
 * requests goes to ParkQueryPresenter, together with the keyword and the user position read once
 * when the view is created.
 */
package com.dortatec.app.parks.searchresult;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.dortatec.app.R;
import com.dortatec.app.location.LocationUtils;
import com.dortatec.app.parks.BaseParkListFragment;

public class SearchResultFragment extends BaseParkListFragment {

    private ParkListPresenter presenter;
    private String keyword;
    private String userGps;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setAutoLoadMore(false);
        mPtrFrameLayout.setEnabled(false);

        // The empty view is inflated from the stub and given the search icon and text before it is
        // registered with setEmptyStateView.
        final ViewStub stub = (ViewStub) view.findViewById(R.id.view_stub_list_empty);
        stub.setLayoutResource(R.layout.empty_list);
        final View emptyView = stub.inflate();
        final TextView emptyText = (TextView) emptyView.findViewById(R.id.empty_text);
        emptyText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_empty_search, 0, 0);
        emptyText.setText(R.string.search_empty_park);
        setEmptyStateView(emptyView);

        // requestPage reads presenter, keyword and userGps, all of which are set here.
        presenter = new ParkListPresenter.ParkQueryPresenter(this);
        keyword = getArguments().getString("extra-data");
        final AMapLocationClient mapLocationClient = new AMapLocationClient(getContext());
        final Location location = mapLocationClient.getLastKnownLocation();
        userGps = LocationUtils.formatLocation(location);
        mapLocationClient.onDestroy();
    }

    /**
     * page and pageSize come from the base list fragment and are passed on unchanged.
     */
    @Override
    protected void requestPage(int page, int pageSize) {
        presenter.loadParks(keyword, userGps, page, pageSize);
    }
}
