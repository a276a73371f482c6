/*
 * Renders one bill passed as the "extra-data" argument and decides what the pay button does.
 * bindBill fills the plate, park, entry record and fee rows, then picks a button mode: fee query
 * failed, online pay not supported, take car, see pay result, or go to PayBillActivity. It also
 * asks VehicleCheckPresenter whether the plate can be added to the user's vehicles. A second
 * BillDetailPresenter re-fetches the bill for the see-pay-result mode and opens the result screen
 * through BillFragmentCallback.
 */
package com.dortatec.app.bill.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortatec.api.service.bill.objects.Bill;
import com.dortatec.api.service.park.objects.ParkStaticInfo;
import com.dortatec.api.service.park.objects.TrafficRecord;
import com.dortatec.app.AppSession;
import com.dortatec.app.R;
import com.dortatec.app.bill.BillLifecycle;
import com.dortatec.app.bill.paybill.PayBillActivity;
import com.dortatec.app.bill.payresult.PaySuccessActivity;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.app.support.ProgressCallback;
import com.dortatec.app.support.TextFormat;
import com.dortatec.widget.ImageShowingActivity;
import com.dortatec.widget.JustifyItemView;
import com.dortatec.widget.LoadingFragment;

import java.util.ArrayList;

public class BillFragment extends LoadingFragment {
    @BindView(R.id.add_to_my_vehicles)
    CheckBox mAddVehicle;
    @BindView(R.id.pay)
    Button mPayButton;
    private final AddVehicleView addVehicleCallback = new AddVehicleView() {
        @Override
        public void setAddVehicleState(boolean b) {
            // The box is visible only when the plate is addable and the pay button is enabled. Its
            // checked state follows addable even while the box stays hidden, and PayBillActivity
            // receives that checked state.
            mAddVehicle.setVisibility(b && mPayButton.isEnabled() ? View.VISIBLE : View.GONE);
            mAddVehicle.setChecked(b);
        }
    };
    private final VehicleCheckPresenter vehiclePresenter = new VehicleCheckPresenter.VehicleCheckPresenterImpl(addVehicleCallback);
    private final BillDetailView billCallback = new BillFragmentCallback(this);
    private final BillDetailPresenter<BillDetailView> billPresenter = new BillDetailPresenter.BillDetailPresenterImpl<>(billCallback);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bill, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        Bill bill = getArguments().getParcelable("extra-data");
        bindBill(view, bill);
    }

    private void bindBill(View view, final Bill bill) {
        // A null bill leaves the layout as inflated, and so does a bill with no park, because all
        // fee and button setup sits inside the park check.
        if (bill != null) {

            final boolean plateRecognized;
            // Numbers that are empty or 22 or more characters long count as unrecognized: the
            // no-plate text is shown and the add-vehicle check is skipped.
            if (TextUtils.isEmpty(bill.number) || bill.number.length() >= 22) {
                plateRecognized = false;
            } else {
                plateRecognized = true;
            }
            TextView number = view.findViewById(R.id.number);
            if (plateRecognized) {
                number.setText(bill.number);
            } else {
                number.setText(R.string.no_plate_vehicle);
            }
            if (Bill.ParkType.STEREO == bill.parkType) {

                JustifyItemView takeCarPosition = view.findViewById(R.id.take_car_position);

                takeCarPosition.setText(bill.takeCarPosition);
            }
            final View takeCarTipBox = view.findViewById(R.id.take_car_tip_box);
            // The take-car tip is only ever shown here, never hidden, and the take-car branch
            // below changes its text.
            if (bill.inCarport) {
                takeCarTipBox.setVisibility(View.VISIBLE);
            }
            final ParkStaticInfo park = bill.park;
            if (park != null) {
                JustifyItemView tranId = view.findViewById(R.id.tran_id);
                JustifyItemView parkName = view.findViewById(R.id.park_name);

                parkName.setText(park.name);
                // A missing charge counts as no discount; the discount row appears only when there
                // is both a nonzero amount and a description.
                int discountFee = bill.charge == null ? 0 : bill.charge.parkDiscount;
                if (discountFee != 0 && !TextUtils.isEmpty(park.discountInfo)) {
                    // 显示优惠信息
                    View parkDiscountBox = view.findViewById(R.id.park_discount);

                    TextView fee = parkDiscountBox.findViewById(R.id.discount_value);
                    TextView desc = parkDiscountBox.findViewById(R.id.discount_description);

                    parkDiscountBox.setVisibility(View.VISIBLE);
                    desc.setText(park.discountInfo);
                    fee.setText(TextFormat.MoneyFormatter.formatNegativeAmount(discountFee));
                }
                tranId.setText(com.githang.android.snippet.f.b.a("", park.code, bill.billId));

                final TrafficRecord entryRecord = bill.entryRecord;
                if (entryRecord != null) {
                    View numberBox = view.findViewById(R.id.number_box);

                    JustifyItemView inTime = view.findViewById(R.id.in_time);
                    inTime.setText(entryRecord.time);

                    // Tapping the plate row opens the entry photo; this is set only when an entry
                    // record exists.
                    numberBox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<String> images = new ArrayList<>(1);
                            images.add(entryRecord.imageUrl);
                            ImageShowingActivity.showRecord(getActivity(), images);
                        }
                    });
                }
                JustifyItemView duration = view.findViewById(R.id.duration);
                JustifyItemView totalFee = view.findViewById(R.id.total_fee);
                BillItemFeeView discounted = view.findViewById(R.id.discount_fee);
                BillItemFeeView paid = view.findViewById(R.id.paid_fee);
                TextView unpaid = view.findViewById(R.id.unpaid);

                final Bill.Charge charge = bill.charge;
                if (charge != null) {
                    duration.setText(TextFormat.DateTimeFormatter.formatSeconds(charge.duration));
                    totalFee.setText(TextFormat.MoneyFormatter.formatAmount(charge.due));
                    discounted.setValue(charge.discounted);
                    paid.setValue(charge.paid);
                    unpaid.setText(TextFormat.MoneyFormatter.formatAmount(charge.unpaid));

                    // The initial enable rule allows paying only when the unpaid amount is above
                    // zero, and a missing charge disables the button. The branches below may
                    // override this.
                    mPayButton.setEnabled(charge.unpaid > 0);
                } else {
                    mPayButton.setEnabled(false);
                }
                boolean showAddVehicle = true;
                // Button modes are checked in order: fee query failed, then online pay supported,
                // else not supported. Within online pay, a car in the garage with nothing unpaid
                // shows take car. Otherwise a paid bill with a positive due and allowShowPayResult
                // shows the pay result. Failing both, the button keeps the enable state from above
                // and opens payment.
                if (bill.state == Bill.State.QUERY_FEE_FAILED) {
                    unpaid.setText("----");
                    mPayButton.setText(R.string.get_fee_failed);
                    // A failed fee query overrides the earlier enable rule, and the unpaid field
                    // shows dashes whatever the charge says.
                    mPayButton.setEnabled(false);
                } else if (bill.paymentType != null && bill.paymentType.onlinePay) {
                    // Example: with inCarport true and unpaid 0, the button becomes take car and
                    // is enabled even though the rule above had disabled it.
                    if (bill.inCarport && charge != null && charge.unpaid == 0) {
                        // 车在车库内且已无欠费时，显示取车按钮
                        mPayButton.setEnabled(true);
                        mPayButton.setText(R.string.take_car);
                        mPayButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = PaySuccessActivity.takeCarIntent(getContext(), bill);
                                startActivity(intent);
                            }
                        });
                        // 更新取车提示
                        TextView tip = takeCarTipBox.findViewById(R.id.take_car_tip);
                        tip.setText(R.string.tip_take_car_after_take);

                        // There is no add-vehicle box in the take-car or pay-result modes, because
                        // nothing is paid from here.
                        showAddVehicle = false;
                    } else if (bill.allowShowPayResult && charge != null && charge.due > 0 && charge.unpaid == 0) {
                        mPayButton.setEnabled(true);
                        mPayButton.setText(R.string.see_pay_result);
                        mPayButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Re-fetches the bill; BillFragmentCallback.showBill then opens
                                // the pay result screen with the fresh bill rather than redrawing
                                // this fragment.
                                billPresenter.loadBill(bill.number);
                            }
                        });
                        showAddVehicle = false;
                    } else {
                        mPayButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getContext(), PayBillActivity.class);
                                intent.putExtra("extra-data", bill);
                                // Carries the add-vehicle choice to the pay screen as
                                // "extra-data2".
                                intent.putExtra("extra-data2", mAddVehicle.isChecked());
                                startActivity(intent);
                            }
                        });
                    }
                } else {
                    mPayButton.setText(R.string.park_not_support_pay_online);
                    mPayButton.setEnabled(false);
                }
                // The vehicle check runs only for a logged-in user with a recognized plate, in a
                // mode that did not rule the box out. Its result arrives later through
                // addVehicleCallback.
                if (showAddVehicle && AppSession.isLoggedIn() && plateRecognized) {
                    vehiclePresenter.checkVehicle(bill.number);
                } else {
                    mAddVehicle.setChecked(false);
                    mAddVehicle.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Both presenters are released together with the view they report to.
        vehiclePresenter.destroy();
        billPresenter.destroy();
        super.onDestroyView();
    }

    /*--------------------------PUBLIC METHOD------------------------*/

    /**
     * 获取Fragment的标准方法。
     *
     * @param bill 对应的账单
     * @return Bill Fragment
     */
    public static BillFragment newInstance(Bill bill) {
        // The bill is passed as a parcelable argument so it is kept when the fragment is
        // recreated; onViewCreated reads it back.
        BillFragment fragment = new BillFragment();
        Bundle args = new Bundle();
        args.putParcelable("extra-data", bill);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used only for the see-pay-result reload: a found bill opens PaySuccessActivity, and a
     * missing one shows a message and resets BillLifecycle.
     */
    private static class BillFragmentCallback extends ProgressCallback.TargetProgressCallback implements BillDetailView {
        BillFragmentCallback(LoadingFragment target) {
            super(target);
        }

        @Override
        public void showBill(Bill bill) {
            getTarget().startActivity(PaySuccessActivity.seePayResultIntent(getContext(), bill));
        }

        @Override
        public void onBillNotFound() {
            MessageProxy.showMessage(getContext(), R.string.msg_your_car_was_left);
            BillLifecycle.clear();
        }
    }
}
