/*
 * Shows a paged list of parking records for one vehicle and opens each record's detail. The
 * vehicle comes from the "extra-data" argument. Page loads go to the list presenter, while item
 * taps go to the detail presenter, which reports through a navigator built on this fragment that
 * starts the detail screen. Vehicles that are neither verified nor in verification get a tappable
 * header that invites verification. A successful verification result is passed back to the host
 * activity and refreshes a non-empty list.
 */
package com.dortatec.app.vehicle.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dortatec.api.service.vehicle.objects.ParkingRecord;
import com.dortatec.api.service.vehicle.objects.ValidationState;
import com.dortatec.api.service.vehicle.objects.Vehicle;
import com.dortatec.app.R;
import com.dortatec.app.support.TextFormat;
import com.dortatec.app.support.ViewBinder;
import com.dortatec.app.vehicle.verify.VehicleVerifyActivity;
import com.dortatec.widget.RefreshListFragment;

/**
 * 停车记录
 */
public class RecordListFragment extends RefreshListFragment {

    /**
     * Set in onViewCreated and used by the loading, detail and verify paths, so those paths depend
     * on onViewCreated having run first.
     */
    private Vehicle vehicle;

    private final RecordListPresenter listPresenter = new RecordListPresenter.RecordListPresenterImpl(this);
    private final RecordDetailNavigator detailNavigator = new RecordDetailNavigator.RecordDetailNavigatorImpl(this);
    /**
     * Field initializers run in order, so detailNavigator is already assigned when it is passed
     * here. Swapping these two lines would pass null.
     */
    private final RecordDetailPresenter detailPresenter = new RecordDetailPresenter.RecordDetailPresenterImpl(detailNavigator);

    @Override
    public void onListItemClick(View view, int position, Object data) {
        openRecordDetail(view, position, (ParkingRecord) data);
    }

    @Override
    public void bind(ViewBinder.ViewHolder holder, int position, Object data) {
        bindItemHolder(holder, position, (ParkingRecord) data);
    }

    @Override
    public ViewBinder.ViewHolder createHolder(LayoutInflater inflater, Object data) {
        return createItemHolder(inflater, (ParkingRecord) data);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is a precondition: the arguments must carry a Vehicle under "extra-data". If it is
        // missing, the status read below throws.
        vehicle = (Vehicle) getArguments().getParcelable("extra-data");
        showEmptyView(view, R.drawable.ic_empty_record, R.string.empty_parking_record);
        // 更改背景样式
        setUseEmptyBackground(true);
        // For example, a status of VALIDATION_PASSED or IN_VALIDATION takes the else branch, so
        // only vehicles in any other state see the header.
        if (ValidationState.VALIDATION_PASSED != vehicle.status && ValidationState.IN_VALIDATION != vehicle.status) {
            // 车辆未验证，显示验证提示
            setupPullToRefresh();
        } else {
            // 不显示验证提示，只设置列表边距
            setupLoadMore();
        }
    }

    private void setupPullToRefresh() {
        // 显示验证提示
        final View header = View.inflate(getContext(), R.layout.extra_park_record_header, mHeaderExtra);
        // The top padding uses the header's measured height so the first item is pushed below the
        // header.
        mListView.setPadding(0, header.getMeasuredHeight(), 0, 0);
        // 点击提示进行信息验证操作
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = VehicleVerifyActivity.newIntent(getContext(), vehicle.number);
                // 5194 marks this request, and onActivityResult matches on the same value.
                startActivityForResult(intent, 5194);
            }
        });
        header.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击关闭按钮，关闭提示框，并更改外边距
                header.setVisibility(View.GONE);
                // Once the header is hidden, the list switches to the even top and bottom padding
                // used when no header is shown.
                setupLoadMore();
            }
        });
    }

    private void setupLoadMore() {
        final int padding = getResources().getDimensionPixelSize(R.dimen.screen_padding);
        mListView.setPadding(0, padding, 0, padding);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 5194) {
            // 提交信息验证后返回的结果
            if (resultCode == Activity.RESULT_OK) {
                // 需要将结果转发给上一个Activity
                getActivity().setResult(Activity.RESULT_OK);
                // If the list is empty, the result is still forwarded but no refresh is triggered.
                if (!getItems().isEmpty()) {
                    // 需要再次刷新列表
                    triggerRefresh();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void openRecordDetail(View view, int position, ParkingRecord record) {
        // A record without park info sends a null park code. The view and position arguments are
        // not used.
        detailPresenter.loadRecordDetail(record.id, vehicle.number, record.park == null ? null : record.park.code);
    }

    @Override
    public void loadPage(int page, int perPage) {
        // First pages and appended pages go through the same call. The presenter tells them apart
        // only by whether the page number is 1.
        loadRecords(page, perPage);
    }

    @Override
    public void loadAppendPage(int page, int perPage) {
        loadRecords(page, perPage);
    }

    private void loadRecords(int page, int perPage) {
        listPresenter.loadRecords(vehicle.number, page, perPage);
    }

    public ViewBinder.ViewHolder createItemHolder(LayoutInflater inflater, ParkingRecord data) {
        final View view = inflater.inflate(R.layout.item_parking_record, null);
        final ViewBinder.ViewHolder holder = new ViewBinder.ViewHolder(view);
        // Each id is bound in its own call, and bindItemHolder later looks up the four views by
        // these same ids.
        holder.bindViews(new int[]{R.id.name}); // 停车场名称
        holder.bindViews(new int[]{R.id.charge}); // 停车费用
        holder.bindViews(new int[]{R.id.time}); // 停车记录相关时间
        holder.bindViews(new int[]{R.id.out_state}); // 车辆是否已出场
        return holder;
    }

    public void bindItemHolder(ViewBinder.ViewHolder holder, int position, ParkingRecord data) {
        final TextView parkName = (TextView) holder.getViewById(R.id.name);
        final TextView chargeText = (TextView) holder.getViewById(R.id.charge);
        final TextView outState = (TextView) holder.getViewById(R.id.out_state);
        final TextView time = (TextView) holder.getViewById(R.id.time);

        parkName.setText(data.park == null ? null : data.park.name);
        // As on the detail screen, the charge is shown as an absolute value. A null park leaves
        // the name text null.
        chargeText.setText(TextFormat.MoneyFormatter.formatAmount(Math.abs(data.charge)));
        time.setText(data.time);

        // 显示出场状态
        if (data.ioState) {
            // 已出场
            outState.setText(R.string.outed);
            outState.setTextColor(getColor(R.color.text_grey_light));
        } else {
            // 未出场
            outState.setText(R.string.not_out);
            outState.setTextColor(getColor(R.color.theme));
        }
    }
}
