/*
 * Base list fragment for rentable parks. It adapts the generic refresh-list callbacks to
 * ParkStaticInfo rows and keeps an AMap location client running while the fragment is resumed.
 * Each page request is handed to a subclass together with a formatted location string. The
 * location is read only when page 1 is requested and is reused for every later page, so one paged
 * listing is always requested against a single position. The shared presenter gets this fragment
 * as its list callback, and each subclass decides in fetchPage which presenter call to make.
 */
package com.dortatec.app.parkingmarket.rentablepark;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.dortatec.api.service.park.objects.ParkStaticInfo;
import com.dortatec.app.R;
import com.dortatec.app.parkingmarket.cardmall.list.CardListActivity;
import com.dortatec.app.support.ViewBinder.ViewHolder;
import com.dortatec.app.location.LocationUtils;
import com.dortatec.widget.RefreshListFragment;

public abstract class RentableParkFragment extends RefreshListFragment {

    /**
     * Created when the field is initialised, with this fragment as its view, so it already exists
     * before onAttach. Subclasses use it from fetchPage.
     */
    protected final RentableParkPresenter presenter = new RentableParkPresenter.Impl(this);
    private AMapLocationClient locationClient;
    /**
     * Location captured by the page-1 request and reused for later pages. It is null until the
     * first request has run.
     */
    private String currentLocation;

    //////////////////////////////////////////////////////////////////////
    ///实现基类方法

    @Override
    public void onListItemClick(View itemView, int position, Object data) {
        // Items are cast to ParkStaticInfo here and in the next two callbacks, so the list must
        // only hold that type or a ClassCastException follows.
        openCardList(itemView, position, (ParkStaticInfo) data);
    }

    @Override
    public void bind(ViewHolder holder, int position, Object data) {
        bindCell(holder, position, (ParkStaticInfo) data);
    }

    @Override
    public ViewHolder createHolder(LayoutInflater inflater, Object data) {
        return createCellHolder(inflater, (ParkStaticInfo) data);
    }

    @Override
    public void loadPage(int page, int perPage) {
        // Fresh loads and appended loads share requestPage. Only the page number decides whether
        // the location is refreshed.
        requestPage(page, perPage);
    }

    @Override
    public void loadAppendPage(int page, int perPage) {
        requestPage(page, perPage);
    }

    private void requestPage(int page, int perPage) {
        // Page 1 snapshots the client's last known fix, and pages 2, 3 and so on reuse it.
        // locationClient only exists after onAttach, so a request made before attach would throw.
        if (page == 1) {
            currentLocation = LocationUtils.formatLocation((Location) locationClient.getLastKnownLocation());
        }
        fetchPage(page, perPage, currentLocation);
    }

    /**
     * Called for every page with the location stored by the latest page-1 request. Implementations
     * issue the actual presenter call.
     */
    protected abstract void fetchPage(int page, int perPage, String currentLocation);

    //////////////////////////////////////////////////////////////////////
    ///提供的方法

    public ViewHolder createCellHolder(LayoutInflater inflater, ParkStaticInfo data) {
        // Inflated without a parent. The holder binds the name and address views once so bindCell
        // can look them up again cheaply.
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.cell_to_rent_parking, null));
        holder.bindViews(R.id.name, R.id.address);
        return holder;
    }

    public void bindCell(ViewHolder holder, int position, ParkStaticInfo data) {
        TextView nameView = (TextView) holder.findView(R.id.name);
        TextView addressView = (TextView) holder.findView(R.id.address);
        nameView.setText(data.name);
        addressView.setText(data.address);
    }

    public void openCardList(View itemView, int position, ParkStaticInfo data) {
        // The false flag is passed unchanged to CardListActivity.newIntent together with the
        // tapped park.
        startActivity(CardListActivity.newIntent(getContext(), data, false));
    }

    //////////////////////////////////////////////////////////////////////
    ///生命周期

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new client is built on each attach and destroyed in onDetach.
        locationClient = new AMapLocationClient(context);
        final AMapLocationClientOption clientOpts = new AMapLocationClientOption();
        // Asks for a fix every 15000 ms (15 s) in battery-saving mode.
        clientOpts.setInterval(15000L);
        clientOpts.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        locationClient.setLocationOption(clientOpts);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        locationClient.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Updates run only between onResume and onPause, so getLastKnownLocation reports whatever
        // fix was obtained most recently.
        locationClient.startLocation();
    }

    @Override
    public void onPause() {
        super.onPause();
        locationClient.stopLocation();
    }
}
