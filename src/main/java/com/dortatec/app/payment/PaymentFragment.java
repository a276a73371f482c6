/*
 * Lists the user's unpaid parking bills in a pull-to-refresh list, and opens bill detail when a
 * row is tapped. loadPage sends one request that carries the current location text. The shared
 * PageCallback then hands the parsed SimpleBill list back to this fragment. Load-more is disabled
 * and loadAppendPage returns an empty page, so the list holds only the first response.
 */
package com.dortatec.app.payment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiRequest;
import com.dortatec.api.ApiUrls;
import com.dortatec.api.service.bill.objects.SimpleBill;
import com.dortatec.app.AppSession;
import com.dortatec.app.R;
import com.dortatec.app.bill.detail.BillDetailActivity;
import com.dortatec.app.support.PageCallback;
import com.dortatec.app.support.TextFormat;
import com.dortatec.app.support.ViewBinder;
import com.dortatec.widget.RefreshListFragment;

import java.util.Collections;

/**
 * 缴费标签页：当前用户车辆未支付的停车账单，点击打开账单详情.
 */
public class PaymentFragment extends RefreshListFragment<SimpleBill> {

    public static PaymentFragment newInstance() {
        return new PaymentFragment();
    }

    /**
     * One callback instance serves every refresh; it parses each response into SimpleBill items
     * for this fragment.
     */
    private final ApiCallback billsCallback = new PageCallback<>(this, SimpleBill.class);

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void loadPage(int page, int pageSize) {
        new ApiRequest(ApiUrls.VEHICLE_BILLS)
                .put("user_gps", AppSession.getLocationText())
                .send(billsCallback);
    }

    /**
     * 账单只有一页.
     */
    @Override
    public void loadAppendPage(int page, int pageSize) {
        // Returning an empty list and then completing ends a load-more attempt without changing
        // the rows already shown.
        onDataLoaded(Collections.<SimpleBill>emptyList());
        onComplete();
    }

    @Override
    public ViewBinder.ViewHolder createHolder(LayoutInflater inflater, SimpleBill data) {
        final ViewBinder.ViewHolder holder = new ViewBinder.ViewHolder(inflater.inflate(R.layout.item_main_bill, null));
        holder.bindViews(R.id.vehicle, R.id.lock, R.id.charge, R.id.duration, R.id.park_name);
        return holder;
    }

    @Override
    public void bind(ViewBinder.ViewHolder holder, int position, SimpleBill bill) {
        ((TextView) holder.findView(R.id.vehicle)).setText(bill.number);
        // The lock icon appears only on locked bills; GONE also frees its space in the row.
        holder.findView(R.id.lock).setVisibility(bill.locked ? View.VISIBLE : View.GONE);
        ((TextView) holder.findView(R.id.charge)).setText(TextFormat.MoneyFormatter.formatAmount(bill.charge));
        ((TextView) holder.findView(R.id.duration)).setText(TextFormat.DateTimeFormatter.formatSeconds(bill.duration));
        ((TextView) holder.findView(R.id.park_name)).setText(bill.park == null ? null : bill.park.name);
    }

    @Override
    public void onListItemClick(View view, int position, SimpleBill bill) {
        // The detail screen is opened with only the plate number, not the bill object.
        startActivity(BillDetailActivity.newIntent(getActivity(), bill.number));
    }
}
