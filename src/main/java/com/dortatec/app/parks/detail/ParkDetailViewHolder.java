/*
 * Fills the park detail panel from a Park: name, address, type, distance, space counts, charging
 * rules and payment methods, then scrolls back to the top. One of the bind methods must run first
 * to set the context and look up the fields. bindPark then sets every section, clearing or hiding
 * those whose data is null. Charging rules show one ChargingTableView per table or, when there are
 * no tables, a plain description, and payment flags become DisplayedPayType entries in a
 * five-column grid.
 */
package com.dortatec.app.parks.detail;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortatec.api.service.bill.objects.PaymentType;
import com.dortatec.api.service.park.objects.ChargingRules;
import com.dortatec.api.service.park.objects.Park;
import com.dortatec.api.service.park.objects.ParkStaticInfo;
import com.dortatec.app.AppSession;
import com.dortatec.app.R;
import com.dortatec.app.account.login.mobile.LoginMobileActivity;
import com.dortatec.app.parkingmarket.cardmall.list.CardListActivity;
import com.dortatec.app.support.SpacingItemDecoration;
import com.dortatec.app.support.TextFormat;

import java.util.ArrayList;
import java.util.List;

public class ParkDetailViewHolder {

    @BindView(R.id.detail_park_name) TextView mParkName;
    @BindView(R.id.detail_address) TextView mAddress;
    @BindView(R.id.detail_park_type) TextView mParkType;
    @BindView(R.id.detail_buy_space_layout) View mBuySpaceLayout;
    @BindView(R.id.detail_distance) TextView mDistance;
    @BindView(R.id.detail_empty_space) TextView mFixedEmptySpace;
    @BindView(R.id.detail_total_space) ParkFieldView mTotalSpace;
    //计费规则
    @BindView(R.id.detail_free_time) ParkFieldView mFreeTime;
    @BindView(R.id.detail_starting_price) ParkFieldView mStartingPrice;
    @BindView(R.id.detail_caps_all_day) ParkFieldView mCapsAllDay;
    @BindView(R.id.detail_charging_tables) LinearLayout mChargingTablesLayout;
    @BindView(R.id.detail_charging_standards_layout) View mChargingStandardsLayout;
    @BindView(R.id.detail_charging_standards) TextView mChargingStandards;
    //支付方式
    @BindView(R.id.detail_pay_type_layout) View mPayTypeLayout;
    @BindView(R.id.detail_pay_type_recycler_view) RecyclerView mPayTypeRecyclerView;
    @BindView(R.id.detail_pay_in_cash) View mCashPaymentView;
    @BindView(R.id.detail_electronic_payment) View mElectronicPaymentView;
    //滚动
    @BindView(R.id.scroll_view) NestedScrollView mScrollView;

    /**
     * park is kept from the last bindPark for the buy-space click. context comes from whichever
     * bind method ran last.
     */
    private Park park;
    private Context context;

    public void bindActivity(AppCompatActivity activity) {
        context = activity;
        ButterKnife.bind(this, activity);
    }

    public void bindView(View view) {
        context = view.getContext();
        ButterKnife.bind(this, view);
    }

    public void bindPark(Park park) {
        // A null park changes nothing, so the previous park's values stay on screen.
        if (park != null) {
            this.park = park;

            final ParkStaticInfo info = park.staticInfo;
            if (info != null) {
                mParkName.setText(info.name);
                mAddress.setText(info.address);
                mParkType.setText(info.type);
                // The buy-space entry shows only for parks flagged parkingMall, and it is also
                // hidden when there is no static info.
                if (park.parkingMall) {
                    mBuySpaceLayout.setVisibility(View.VISIBLE);
                } else {
                    mBuySpaceLayout.setVisibility(View.GONE);
                }
            } else {
                mParkName.setText(null);
                mAddress.setText(null);
                mParkType.setText(null);
                mBuySpaceLayout.setVisibility(View.GONE);
            }

            bindChargingRules(park.chargingRules);

            mDistance.setText(context.getString(R.string.format_away_from_you,
                    TextFormat.CountFormatter.formatCount(park.distance)));

            final Park.SpaceInfo space = park.space;
            if (space != null) {
                // These counts are ints turned into text. The activity later copies this empty
                // count into its floating header.
                mFixedEmptySpace.setText(String.valueOf(space.empty));
                mTotalSpace.setValue(Integer.toString(space.total));
            } else {
                mFixedEmptySpace.setText(null);
                mTotalSpace.setValue(null);
            }

            bindPayTypes(park);

            scrollToTop();
        }
    }

    public void scrollToTop() {
        // The scroll is posted rather than run at once, so it happens after the views changed
        // above have been laid out.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.scrollTo(0, 0);
            }
        });
    }

    /**
     * There are three outcomes. Null rules clear the three fields and hide both sections. Rules
     * with at least one table show the tables and hide the description. Otherwise the tables are
     * hidden and the description shows only when it is non-empty.
     */
    private void bindChargingRules(ChargingRules chargingRules) {
        if (chargingRules == null) {
            mFreeTime.setValue(null);
            mStartingPrice.setValue(null);
            mCapsAllDay.setValue(null);

            mChargingTablesLayout.setVisibility(View.GONE);
            mChargingStandardsLayout.setVisibility(View.GONE);
        } else {
            // freeTime is shown as its raw number, while both prices go through the whole-amount
            // money formatter.
            mFreeTime.setValue(String.valueOf(chargingRules.freeTime));
            mStartingPrice.setValue(TextFormat.MoneyFormatter.formatWholeAmount(chargingRules.startingPrice));
            mCapsAllDay.setValue(TextFormat.MoneyFormatter.formatWholeAmount(chargingRules.caps));

            List<ChargingRules.ChargingTable> tables = chargingRules.tables;
            if (tables != null && !tables.isEmpty()) {
                bindChargingTables(tables);
                mChargingTablesLayout.setVisibility(View.VISIBLE);

                mChargingStandardsLayout.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(chargingRules.description)) {
                    mChargingStandardsLayout.setVisibility(View.GONE);
                } else {
                    mChargingStandards.setText(chargingRules.description);
                    mChargingStandardsLayout.setVisibility(View.VISIBLE);
                }

                mChargingTablesLayout.setVisibility(View.GONE);
            }
        }
    }

    private void bindChargingTables(List<ChargingRules.ChargingTable> tables) {
        // Cleared first so that rebinding replaces the previous park's tables instead of adding to
        // them.
        mChargingTablesLayout.removeAllViews();
        final Context context = mChargingTablesLayout.getContext();
        for (ChargingRules.ChargingTable table : tables) {
            ChargingTableView tableView = new ChargingTableView(context);
            tableView.bindTable(table);
            mChargingTablesLayout.addView(tableView);
        }
    }

    private void bindPayTypes(Park park) {
        List<DisplayedPayType> payTypes = new ArrayList<>();
        final PaymentType paymentType = park.payment;
        if (paymentType != null) {
            // Electronic methods count only when onlinePay is set. With it off, their individual
            // flags are ignored and the electronic view is hidden.
            if (paymentType.onlinePay) {
                mElectronicPaymentView.setVisibility(View.VISIBLE);
                if (paymentType.weixin) {
                    payTypes.add(DisplayedPayType.WECHAT);
                }
                if (paymentType.alipay) {
                    payTypes.add(DisplayedPayType.ALIPAY);
                }
                // Either card flag produces a single bank-card entry, so having both set still
                // gives one entry.
                if (paymentType.unionPay || paymentType.quickPay) {
                    payTypes.add(DisplayedPayType.BANK_CARD);
                }
                if (paymentType.wallet) {
                    payTypes.add(DisplayedPayType.WALLET);
                }
            } else {
                mElectronicPaymentView.setVisibility(View.GONE);
            }

            // Cash is added to the grid and also toggles its own separate view.
            if (paymentType.cash) {
                payTypes.add(DisplayedPayType.CASH);
                mCashPaymentView.setVisibility(View.VISIBLE);
            } else {
                mCashPaymentView.setVisibility(View.GONE);
            }

            // This type is added whatever onlinePay says, and it has no separate view.
            if (paymentType.changanTong) {
                payTypes.add(DisplayedPayType.CHANG_AN_TONG);
            }
        }

        // A null payment object leaves the list empty, so the whole section is hidden.
        if (payTypes.isEmpty()) {
            mPayTypeLayout.setVisibility(View.GONE);
        } else {
            mPayTypeLayout.setVisibility(View.VISIBLE);
        }

        // Five columns per row: at most six types can be added, so a full list puts one icon on a
        // second row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
        mPayTypeRecyclerView.setLayoutManager(layoutManager);
        mPayTypeRecyclerView.setAdapter(new ParkPayTypeAdapter(payTypes));
        // 15dp converted to pixels, giving 45px at density 3, used for all three spacing
        // arguments.
        int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                15.0f,
                context.getResources().getDisplayMetrics());
        mPayTypeRecyclerView.addItemDecoration(new SpacingItemDecoration(spacing, spacing, spacing));
    }

    @OnClick
    void onBuySpaceClicked() {
        // Logged-in users go to the card list for this park. Everyone else first gets a closable
        // login screen.
        final Intent intent = AppSession.isLoggedIn() ?
                CardListActivity.newIntent(context, park.staticInfo, true) :
                LoginMobileActivity.loginWithClosableIntent(context);
        context.startActivity(intent);
    }
}
