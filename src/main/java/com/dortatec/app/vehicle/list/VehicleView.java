/*
 * Defines what the vehicle list screen can show and implements it over a pager of plate cards, an
 * auto-pay switch and a verification row. attach must run first: it binds the widgets, builds the
 * pager adapter and hooks up the switch. showVehicles then swaps the list in while keeping a
 * sensible page selected, and showVehicle brings the switch and verification row in line with the
 * selected vehicle on each page change. User actions (toggling the switch, confirming an unbind)
 * go to the abstract deleteVehicle and setAutoPayEnabled, which the activity routes to its
 * presenter.
 */
package com.dortatec.app.vehicle.list;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.githang.android.snippet.a.c;
import com.kyleduo.switchbutton.SwitchButton;
import com.dortatec.api.service.vehicle.objects.ValidationState;
import com.dortatec.api.service.vehicle.objects.Vehicle;
import com.dortatec.app.R;
import com.dortatec.app.support.ActivityAware;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.app.support.ProgressCallback;
import com.dortatec.app.support.TextFormat;
import com.dortatec.app.vehicle.bind.BindFlowActivity;
import com.dortatec.widget.BaseActivity;
import com.dortatec.widget.ListPagerAdapter;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

interface VehicleView extends ActivityAware, ProgressCallback {

    void showVehicles(List<Vehicle> vehicles);

    Vehicle getCurrentVehicle();

    void showSetSuccess();

    void resetAutoPay();

    void showPlateLimitReached();

    void startBindFlow();

    /**
     * Abstract so the owning activity supplies the two action callbacks; showLoading and
     * hideProgress come from ActivityProgressCallback.
     */
    abstract class Impl extends ProgressCallback.ActivityProgressCallback implements VehicleView {

        // ViewPager.Adapter
        private ListPagerAdapter<Vehicle, c.b> adapter;

        /**
         * Built on the first unbind tap and reused afterwards.
         */
        private android.support.v7.app.AlertDialog dialog;

        //全部车牌
        @BindView(R.id.vehicles_view)
        View mVehiclesView;
        //空车牌
        @BindView(R.id.empty_view)
        View mEmptyView;
        //车牌状态
        @BindView(R.id.verify_state_layout)
        ViewGroup mVerifyStateLayout;
        @BindView(R.id.verify_state)
        TextView mVerifyStateView;
        //车牌列表
        @BindView(R.id.view_pager)
        ViewPager mViewPager;
        //车牌列表指示器
        @BindView(R.id.pager_indicator)
        CirclePageIndicator mPageIndicator;
        //自动缴费
        @BindView(R.id.auto_pay)
        SwitchButton mAutoPayView;

        protected Impl(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void attach(Activity activity) {
            // Must run before the two setup calls, which use the bound pager, indicator and
            // switch.
            ButterKnife.bind(this, activity);
            setupViewPager(activity);
            bindAutoPaySwitch();
        }

        // 捕获自动缴费变化
        private void bindAutoPaySwitch() {
            mAutoPayView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // showVehicle and resetAutoPay change the switch with the NoEvent methods, so
                    // this reaches setAutoPayEnabled for user toggles; the number is that of the
                    // page shown at that moment.
                    setAutoPayEnabled(getCurrentVehicle().number, isChecked);
                }
            });
        }

        private void setupViewPager(Activity activity) {
            final LayoutInflater inflater = LayoutInflater.from(activity);
            // 车牌列表
            adapter = new ListPagerAdapter<>(new com.githang.android.snippet.a.b() {
                @Override
                public c a(int position, ViewGroup parent) {
                    // Each inflated plate card opens the unbind confirmation when tapped.
                    View view = inflater.inflate(R.layout.item_pager_plate, parent, false);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showUnbindDialog();
                        }
                    });
                    return new c.b(view);
                }

                @Override
                public void a(int position, c holder, Object item) {
                    Vehicle vehicle = (Vehicle) item;
                    TextView num = (TextView) ((c.b) holder).a;
                    // The plate text is masked by TextFormat.maskWithBullet, and the card is
                    // selected only for VALIDATION_PASSED, so the layout can style passed plates
                    // differently.
                    num.setText(TextFormat.maskWithBullet(vehicle.number));
                    if (vehicle.status == ValidationState.VALIDATION_PASSED) {
                        num.setSelected(true);
                    } else {
                        num.setSelected(false);
                    }
                }
            });
            mViewPager.setAdapter(adapter);
            mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Keeps the switch and verification row in step with whichever plate is paged
                    // to.
                    showVehicle(adapter.getItem(position));
                }
            });
            mViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.plate_pager_margin));
            // The indicator follows the pager; showVehicles hides it when only one plate exists.
            mPageIndicator.setViewPager(mViewPager);
        }

        // 显示解绑确认
        private void showUnbindDialog() {
            if (dialog == null) {
                dialog = new android.support.v7.app.AlertDialog.Builder(getActivity())
                        .setTitle(R.string.title_unbind_vehicle)
                        .setMessage(R.string.msg_unbind_vehicle)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Reads the current vehicle when OK is pressed, so the reused
                                // dialog targets the page visible then, not the one shown when it
                                // was built.
                                deleteVehicle(getCurrentVehicle().number);
                            }
                        })
                        .create();
            }
            dialog.show();
        }

        // 根据车牌信息，调整各项功能的状态显示
        private void showVehicle(Vehicle vehicle) {
            // Sets the switch without calling its listener, so displaying a vehicle does not send
            // a setAutoPay request.
            mAutoPayView.setCheckedImmediatelyNoEvent(vehicle.autoPay);
            updateVerifyState(vehicle);
        }

        private void updateVerifyState(Vehicle vehicle) {
            // Vehicles in or past validation get no arrow and a row that can't be clicked, so
            // onVerifyState can't be reached. Failed and other states show the arrow and make the
            // row open verification, and only the unverified case uses the theme colour.
            if (vehicle.status == ValidationState.IN_VALIDATION ||
                    vehicle.status == ValidationState.VALIDATION_PASSED) {
                mVerifyStateView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mVerifyStateLayout.setClickable(false);
                mVerifyStateView.setTextColor(getActivity().getColorCompat(R.color.text_grey_light));
                if (vehicle.status == ValidationState.IN_VALIDATION) {
                    mVerifyStateView.setText(R.string.verifying);
                } else {
                    mVerifyStateView.setText(R.string.had_verified);
                }
            } else {
                mVerifyStateView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_enter, 0);
                mVerifyStateLayout.setClickable(true);
                if (vehicle.status == ValidationState.VALIDATION_FAILED) {
                    mVerifyStateView.setTextColor(getActivity().getColorCompat(R.color.text_grey_light));
                    mVerifyStateView.setText(R.string.verify_failed);
                } else {
                    mVerifyStateView.setTextColor(getActivity().getColorCompat(R.color.theme));
                    mVerifyStateView.setText(R.string.unverified_verify_now);
                }
            }
        }

        @Override
        public void showSetSuccess() {
            MessageProxy.showSuccess(getActivity(), R.string.msg_set_success);
        }

        /**
         * 更新自动缴费控制开关
         */
        @Override
        public void resetAutoPay() {
            // Flips the switch back after a failed request without calling its listener; this
            // relies on the switch still showing the value the user just set.
            mAutoPayView.toggleImmediatelyNoEvent();
        }

        /**
         * 获取当前车牌对象
         *
         * @return Vehicle
         */
        @Override
        public Vehicle getCurrentVehicle() {
            // Returns null when the list is empty; callers that read .number need at least one
            // vehicle.
            if (adapter.getCount() == 0) {
                return null;
            }
            return adapter.getItem(mViewPager.getCurrentItem());
        }

        @Override
        public void showVehicles(List<Vehicle> items) {
            if (items == null || items.isEmpty()) {
                mEmptyView.setVisibility(View.VISIBLE);
                mVehiclesView.setVisibility(View.GONE);
            } else {
                mEmptyView.setVisibility(View.GONE);
                mVehiclesView.setVisibility(View.VISIBLE);
                // With a single plate the indicator is INVISIBLE, which keeps its space in the
                // layout.
                if (items.size() > 1) {
                    mPageIndicator.setVisibility(View.VISIBLE);
                } else {
                    mPageIndicator.setVisibility(View.INVISIBLE);
                }

                // Must run before setItems, since it compares the new list against the adapter's
                // previous items.
                final int index = findCurrentIndex(items);
                adapter.setItems(items);
                mViewPager.setCurrentItem(index);
                // setCurrentItem triggers onPageSelected only when the page actually changes, so
                // the switch and verification row are refreshed explicitly here.
                showVehicle(getCurrentVehicle());
            }
        }

        /**
         * Picks the page to select after a refresh by comparing the new list with the old items
         * through equals.
         */
        private int findCurrentIndex(List<Vehicle> items) {
            final List<Vehicle> origin = adapter.getItems();
            final int originSize = origin.size();
            // First load: start at the first plate.
            if (originSize == 0) {
                return 0;
            }
            // Find a new added object to be current
            for (int i = 0, size = items.size(); i < size; i++) {
                // A vehicle absent from the old list is taken as newly bound and selected; for
                // example, old [A, B] and new [A, B, C] gives 2.
                if (!origin.contains(items.get(i))) {
                    return i;
                }
            }
            // Select current
            final Vehicle current = getCurrentVehicle();
            int index = items.indexOf(current);
            if (index < 0) {
                index = origin.indexOf(current);
                if (index >= items.size()) {
                    index = items.size();
                }
            }
            return index;
        }

        @Override
        public void showPlateLimitReached() {
            // A new dialog is built on each call; dismissing it does nothing further.
            new android.support.v7.app.AlertDialog.Builder(getActivity())
                    .setMessage(R.string.msg_add_plate_reaches_upper_limit)
                    .setPositiveButton(R.string.i_known, null)
                    .show();
        }

        @Override
        public void startBindFlow() {
            // 5193 is handled in the activity's onActivityResult, which reloads the list on
            // RESULT_OK.
            getActivity().startActivityForResult(BindFlowActivity.class, 5193);
        }

        // 删除车辆
        abstract void deleteVehicle(String number);

        // 设置自动缴费功能
        abstract void setAutoPayEnabled(String number, boolean enabled);
    }
}
