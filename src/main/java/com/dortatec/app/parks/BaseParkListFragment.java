/*
 * Abstract base for paged park lists. Each Park becomes a cell showing its name, empty space
 * count, payment type, distance and a charging rule summary, and clicking a cell opens
 * ParkDetailActivity with that Park. Subclasses supply requestPage, which loadPage and
 * loadAppendPage both call with the same page and count, so the subclass sees no difference
 * between a first load and an append.
 */
package com.dortatec.app.parks;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dortatec.api.service.park.objects.ChargingRules;
import com.dortatec.api.service.park.objects.Park;
import com.dortatec.api.service.park.objects.ParkStaticInfo;
import com.dortatec.app.R;
import com.dortatec.app.parks.detail.ParkDetailActivity;
import com.dortatec.app.parks.list.ParkPaymentDistanceView;
import com.dortatec.app.support.TextFormat;
import com.dortatec.app.support.ViewBinder.ViewHolder;
import com.dortatec.widget.RefreshListFragment;

/**
 * 通用的停车场列表，支持分页加载。
 */
public abstract class BaseParkListFragment extends RefreshListFragment {

    @Override
    public void onListItemClick(final View view, final int position, final Object object) {
        final Park itemData = (Park) object;
        onParkClick(view, position, itemData);
    }

    @Override
    public void bind(final ViewHolder holder, final int position, final Object object) {
        final Park itemData = (Park) object;
        bindPark(holder, position, itemData);
    }

    @Override
    public ViewHolder createHolder(final LayoutInflater inflater, final Object object) {
        final Park itemData = (Park) object;
        return newParkHolder(inflater, itemData);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // list view
        setDividerRes(R.drawable.divider_height_10dp);
        // 10dp converted to pixels; at a density of 3.0 this gives 30px. The value sets both the
        // divider height, replacing the drawable's own height, and the list's top and bottom
        // padding.
        final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());
        mListView.setDividerHeight(padding);
        mListView.setPadding(0, padding, 0, padding);

        setUseEmptyBackground(true);
    }

    @Override
    public void loadPage(int page, int count) {
        requestPage(page, count);
    }

    @Override
    public void loadAppendPage(int page, int count) {
        requestPage(page, count);
    }

    public ViewHolder newParkHolder(LayoutInflater inflater, Park itemData) {
        // The layout is inflated without a parent, so its root layout params are not applied.
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.cell_park, null));
        holder.bindViews(R.id.name, R.id.count, R.id.payment_distance, R.id.charging_rules);
        return holder;
    }

    public void bindPark(ViewHolder holder, int position, final Park item) {
        // 车场名称
        final TextView name = (TextView) holder.getViewById(R.id.name);

        // 可用车位数量
        final TextView count = (TextView) holder.getViewById(R.id.count);

        // 支付方式和距离
        final ParkPaymentDistanceView paymentDistance
            = (ParkPaymentDistanceView) holder.getViewById(R.id.payment_distance);

        // 收费规则概要
        final TextView chargingRules = (TextView) holder.getViewById(R.id.charging_rules);

        final ParkStaticInfo staticInfo = item.staticInfo;
        // A missing static info clears the name so that a reused cell does not keep the previous
        // park's name.
        if (null == staticInfo) {
            name.setText(null);
        } else {
            name.setText(staticInfo.name);
        }

        // 可用车位数量
        final Park.SpaceInfo spaceInfo = item.space;
        // The empty space count is shown as a plain integer, or cleared when space info is
        // missing.
        count.setText(null == spaceInfo ? null : Integer.toString(spaceInfo.empty));

        // 支付方式和距离
        paymentDistance.setPaymentType(item.payment);
        paymentDistance.setDistance(item.distance);

        // 收费规则概要
        final ChargingRules rule = item.chargingRules;
        // With no charging rules the summary line is cleared rather than left as it was.
        if (null == rule) {
            chargingRules.setText("");
        } else {
            // Fills the summary format with the free time as given and with the starting price and
            // cap as whole money amounts.
            final String format = getString(
                R.string.format_charging_rules
                , rule.freeTime
                , TextFormat.MoneyFormatter.formatWholeAmount(rule.startingPrice)
                , TextFormat.MoneyFormatter.formatWholeAmount(rule.caps)
            );

            chargingRules.setText(format);
        }
    }

    public void onParkClick(View view, int position, final Park item) {
        final Intent intent = new Intent(getContext(), ParkDetailActivity.class);
        // The whole Park is passed under "extra-data" for the detail screen.
        intent.putExtra("extra-data", item);
        startActivity(intent);
    }

    /**
     * 加载指定页数据
     */
    protected abstract void requestPage(int page, int count);
}
