/*
 * Lists the signed-in user's parking records page by page for one plate number, with an optional
 * date range, and lets the user pick a vehicle from a popup. Both paging callbacks go through
 * refreshPage. It checks visibility and login, refreshes the vehicle list from ListCache, settles
 * plateNumber, then sends the records request with the current conditions. plateNumber, startDate
 * and endDate are shared state: onActivityResult replaces them, clearDateRange drops the range,
 * and onHiddenChanged resets the plate when its vehicle is no longer cached. Tapping a row opens
 * RecordDetailActivity with that record.
 */
package com.dortatec.app.records;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiRequest;
import com.dortatec.api.ApiUrls;
import com.dortatec.app.R;
import com.dortatec.api.service.vehicle.objects.ValidationState;
import com.dortatec.api.service.vehicle.objects.Vehicle;
import com.dortatec.app.AppSession;
import com.dortatec.app.cache.list.ListCache;
import com.dortatec.app.support.HeightUtils;
import com.dortatec.app.support.TextFormat;
import com.dortatec.app.support.ViewBinder;
import com.dortatec.app.support.ViewHolderListAdapter;
import com.dortatec.widget.LoadingDialog;
import com.dortatec.widget.RefreshListFragment;
import com.dortatec.widget.TitleBarActivity;

import java.util.List;

public class RecordMainFragment extends RefreshListFragment<UserParkRecord> {

    /**
     * requestRecords hands each built request to this object together with this fragment. onStop
     * passes it this fragment again.
     */
    private final com.github.yoojia.fast.a.f requestManager = new com.github.yoojia.fast.a.f();

    // -
    View clearButton;
    PopupWindow selectionPopup;
    View selectionView;
    /**
     * Adapter of the vehicle popup, not of the record list. refreshVehicleList refills it from
     * ListCache.
     */
    ViewHolderListAdapter<Vehicle> recordAdapter;
    LoadingDialog loadingDialog;

    // -
    private View headerView;
    private TextView conditionsText;

    // - Conditions
    String plateNumber = null;
    private String startDate = null;
    private String endDate = null;

    // -
    private ViewBinder<Vehicle> cellBinder = new CellBinderFactory(this);
    private final View.OnClickListener searchClickListener = new SearchClickListener(this);
    private final View.OnClickListener menuClickListener = new MenuClickListener(this);
    private final ApiCallback requestCallback = new RecordFetchCallback(this);

    // ==

    public static RecordMainFragment create() {
        return new RecordMainFragment();
    }

    /**
     * State 1 (no session) shows the loading view and hides the header and list container. Any
     * other value hides the loading view and shows both again.
     */
    private void updateState(int state) {
        switch (state) {
            case 1: // SessionError
                showLoading();
                hideHeader();
                break;
            default:
                hideLoading();
                this.mHeaderExtra.setVisibility(View.VISIBLE);
                this.mContainer.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The first page and appended pages take the same path; they differ only in the numbers passed
     * on.
     */
    @Override
    public void loadPage(int currentPage, int perPage) {
        refreshPage(currentPage, perPage);
    }

    @Override
    public void loadAppendPage(int currentPage, int perPage) {
        refreshPage(currentPage, perPage);
    }

    private void refreshPage(int currentPage, int perPage) {
        // No request is sent while the fragment is hidden. onHiddenChanged decides whether to
        // reload when the fragment is shown again.
        if (isHidden()) {
            return;
        }
        // 确认用户登录状态
        if (!AppSession.isLoggedIn()) {
            // Without a login the header is hidden and nothing is requested.
            updateState(1);
            return;
        }
        // The order below matters: ensurePlateNumber must settle the plate before requestRecords
        // reads it for the "number" parameter.
        updateState(0);
        // Update Views
        {
            // 检查用户的车辆列表
            refreshVehicleList();
            // 确保查询车辆不为空
            ensurePlateNumber();
            // 请求停车记录
            requestRecords(currentPage, perPage);
        }
    }

    private void updateMenu() {
        // Actions are set only while the fragment is visible and logged in; otherwise the title
        // bar is left as it is.
        if (!this.isHidden() && AppSession.isLoggedIn()) {
            final TitleBarActivity bar = TitleBarActivity.from(getActivity());
            bar.setSecondaryAction(true, R.drawable.icon_search, this.searchClickListener);
            bar.setPrimaryAction(true, R.drawable.icon_menu, this.menuClickListener);
        }
    }

    /**
     * Builds one page request from the current conditions. plateNumber goes in as it is, null
     * included when no cached vehicle has passed validation.
     */
    private void requestRecords(int currentPage, int perPage) {
        ApiRequest request = new ApiRequest(ApiUrls.PARK_RECORDS);
        this.attachRequest(request);
        request.put("page", currentPage);
        request.put("per_page", perPage);
        request.put("number", plateNumber);
        // 时间段静默处理
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            request.put("time_start", startDate);
            request.put("time_end", endDate);
        }
        requestManager.a(this, request.build(requestCallback));
    }

    final void clearDateRange() {
        // With both ends dropped, the next request carries no time filter and updateConditionText
        // falls back to the plate-only line.
        this.endDate = this.startDate = null;
    }

    private void updateConditionText() {
        // Shows the plate-only text when no date is set, with an empty string for a null plate. If
        // either date is set, the search form with the plate and both ends is shown.
        if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
            conditionsText.setText(String.format("当前车牌: %s",
                    plateNumber == null ? "" : plateNumber));
        } else {
            conditionsText.setText(String.format("搜索：%s\n时间：%s ~ %s",
                    plateNumber, startDate, endDate));
        }
    }

    private void ensurePlateNumber() {
        // Only an empty plate is replaced, so a plate set from an activity result survives. The
        // condition text is refreshed either way.
        if (TextUtils.isEmpty(plateNumber)) {
            plateNumber = findVerifiedNumber();
        }
        updateConditionText();
    }

    private void hideHeader() {
        this.mHeaderExtra.setVisibility(View.GONE);
        this.mContainer.setVisibility(View.GONE);
    }

    // ==

    private void refreshVehicleList() {
        // Reads the cache on every call, so the popup shows the vehicles cached at that moment.
        final List<Vehicle> vehicles = ListCache.get(Vehicle.class);
        recordAdapter.setItems(vehicles);
        recordAdapter.notifyDataSetChanged();
    }

    /**
     * Matches any cached vehicle, validated or not, by exact number. A null number never matches
     * because equals(null) is false.
     */
    private boolean hasVehicle(String number) {
        for (Vehicle vehicle : ListCache.get(Vehicle.class)) {
            if (vehicle.number.equals(number)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first vehicle in cache order whose status is VALIDATION_PASSED, or null when
     * none has passed.
     */
    private String findVerifiedNumber() {
        String number = null;
        for (Vehicle vpl : ListCache.get(Vehicle.class)) {
            if (vpl.status == ValidationState.VALIDATION_PASSED) {
                number = vpl.number;
                break;
            }
        }
        return number;
    }


    @Override
    public ViewBinder.ViewHolder createHolder(LayoutInflater inflater, UserParkRecord ori) {
        final View itemView = inflater.inflate(R.layout.cell_my_record, null, false);
        final ViewBinder.ViewHolder holder = new ViewBinder.ViewHolder(itemView);
        // Each id bound here is read back with getViewById in bind, so both lists must stay in
        // step.
        holder.bindViews(new int[]{R.id.name});
        holder.bindViews(new int[]{R.id.charge});
        holder.bindViews(new int[]{R.id.pay_state});
        holder.bindViews(new int[]{R.id.time});
        holder.bindViews(new int[]{R.id.charge_label});
        return holder;
    }

    @Override
    public void onListItemClick(View view, int position, UserParkRecord record) {
        RecordDetailActivity.start(getActivity(), record);
    }

    @Override
    public void bind(ViewBinder.ViewHolder holder, int position, UserParkRecord ori) {
        final TextView labelName = holder.getViewById(R.id.name);
        final TextView labelCharge = holder.getViewById(R.id.charge);
        final TextView labelPayState = holder.getViewById(R.id.pay_state);
        final TextView labelTime = holder.getViewById(R.id.time);
        final TextView labelChargeText = holder.getViewById(R.id.charge_label);
        // Update
        labelName.setText(ori.getPark().getName());
        labelTime.setText(ori.getInTraffic().getTime());
        // When isInside() is true, the formatted charge and its caption are shown. Otherwise a
        // fixed text replaces the amount and the caption is hidden.
        if (ori.isInside()) {
            labelCharge.setText(TextFormat.MoneyFormatter.formatAmount(ori.getCharge()));
            labelChargeText.setVisibility(View.VISIBLE);
        } else {
            labelCharge.setText("未出");
            labelChargeText.setVisibility(View.GONE);
        }
        if (ori.isPaid()) {
            labelPayState.setText(R.string.name_pay_successfully);
        } else {
            labelPayState.setText(R.string.name_not_pay);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 137 and RESULT_OK is taken. data is then read without a
        // null check, so that result must carry an Intent.
        if (requestCode == 137 && resultCode == Activity.RESULT_OK) {
            // The new plate replaces the current one outright. startDate and endDate take whatever
            // the extras hold, null included.
            plateNumber = data.getStringExtra("number");
            startDate = data.getStringExtra("start");
            endDate = data.getStringExtra("end");
            // UI update
            clearButton.setVisibility(View.VISIBLE);
            triggerRefresh();
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateMenu();
        // On hide, the header's measured height is stored through HeightUtils and the loading
        // dialog is closed.
        if (hidden) {
            HeightUtils.saveHeight(headerView.getMeasuredHeight());
            loadingDialog.dismiss();
        } else {
            refreshVehicleList();
            // Check vpl if validated
            if (!hasVehicle(plateNumber)) {
                plateNumber = null;
                ensurePlateNumber();
                // Request records
                requestRecords(1, 20);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateMenu();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the call in requestRecords, this time given only this fragment as the
        // fragment stops.
        requestManager.a(this);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.loadingDialog = new LoadingDialog(this.getActivity());
        this.loadingDialog.setMessage(R.string.tip_loading_hard_delay);

        // Custom views
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        // The search header lives in mHeaderExtra, the area that updateState and hideHeader show
        // and hide.
        headerView = inflater.inflate(R.layout.ext_search, null, false);
        mHeaderExtra.addView(headerView);

        // Target views
        conditionsText = (TextView) headerView.findViewById(R.id.conditions);
        clearButton = headerView.findViewById(R.id.clear);
        clearButton.setOnClickListener(new ClearClickListener(this));

        // 初始化车辆选择弹出窗口
        selectionView = inflater.inflate(R.layout.ext_my_vpl_selection, null);
        // ==
        ListView list = com.github.yoojia.fast.c.b.a(R.id.list, selectionView);
        recordAdapter = new ViewHolderListAdapter<>(inflater, cellBinder);
        list.setAdapter(recordAdapter);
        // ==
        selectionPopup = new PopupWindow(null, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        selectionPopup.setTouchable(true);
        selectionPopup.setOutsideTouchable(true);
        // The empty BitmapDrawable gives the popup a background without drawing anything;
        // PopupWindow uses the background when handling touches outside the window.
        selectionPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        list.setOnItemClickListener(new RecordItemClickListener(this));
        selectionView.setOnClickListener(new SelectionClickListener(this));
        // Refresh
        mLoadMoreFooter.setNoMore(getString(R.string.tip_no_more_record));
        // ListEmpty View
        ViewStub emptyStub = (ViewStub) view.findViewById(R.id.view_stub_list_empty);
        emptyStub.setLayoutResource(R.layout.ext_record_empty);
        // The stub is inflated once here, and its view becomes the list's empty-state view.
        this.setEmptyStateView(emptyStub.inflate());
        this.mPtrFrameLayout.setResistance(3.14f);
    }

}
