/*
 * Shows the payment-success screen for a Bill delivered as an intent extra, wiring several
 * view/presenter pairs that are kept as fields. onCreate routes the intent into loadIntentExtras.
 * That method shows or hides the coupon-share entry and lets PayTipHelper set the left button and
 * tip. It then starts either the take-car lookup or the stay-time countdown, chosen by the
 * take-car flag. The three static factories differ only in which extras they put. onRestart and
 * onDestroy forward to the presenters.
 */
package com.dortatec.app.bill.payresult;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dortatec.api.service.bill.objects.Bill;
import com.dortatec.app.R;
import com.dortatec.app.bill.BillLifecycle;
import com.dortatec.app.bill.ShareCouponParams;
import com.dortatec.app.bill.detail.BillDetailActivity;
import com.dortatec.app.bill.paybill.AddVehiclePresenter;
import com.dortatec.app.bill.paybill.PayBillListener;
import com.dortatec.app.account.vehicle.VehicleSuccessActivity;
import com.dortatec.app.wallet.coupon.share.ShareCouponPresenter;
import com.dortatec.app.wallet.coupon.share.ShareCouponView;
import com.dortatec.widget.BaseActivity;

/**
 * 支付成功提示
 */
public class PaySuccessActivity extends BaseActivity {

    private static final String EXTRA_BILL = "extra-bill";
    private static final String EXTRA_SHARE_INFO = "extra-share-info";
    private static final String EXTRA_TAKE_CAR = "extra-take-car";
    private static final String EXTRA_ONLY_TAKE_CAR = "extra-only-take-car";

    private Bill bill;

    /**
     * The anonymous views and helpers below call presenter fields that are declared after them.
     * This works because the calls happen in callbacks, after all field initializers have run.
     */
    private final ShareCouponView shareCouponView = new ShareCouponView.ShareCouponViewImpl(this) {
        @Override
        public void shareTo(int shareWay) {
            shareCouponPresenter.shareCoupon(PaySuccessActivity.this, shareWay);
        }
    };
    private final ShareCouponPresenter shareCouponPresenter = new ShareCouponPresenter.ShareCouponPresenterImpl(shareCouponView);

    private final PayTipHelper payTipHelper = new PayTipHelper.PayTipHelperImpl() {
        @Override
        void payByPlate(String plate) {
            payBillPresenter.addVehicle(plate);
        }
    };

    /**
     * After an add-vehicle attempt, a true result opens VehicleSuccessActivity, and in both cases
     * this screen finishes.
     */
    private final PayBillListener payBillView = new PayBillListener.PayBillListenerAdapter(this) {
        @Override
        public void onPaymentDone(boolean result) {
            if (result) {
                PaySuccessActivity.this.startActivity(new Intent(PaySuccessActivity.this, VehicleSuccessActivity.class));
            }
            PaySuccessActivity.this.finish();
        }
    };
    private final AddVehiclePresenter payBillPresenter = new AddVehiclePresenter.AddVehiclePresenterImpl(payBillView);

    private final TakeCarView takeCarView = new TakeCarView.Impl();
    private final TakeCarPresenter takeCarPresenter = new TakeCarPresenter.TakeCarPresenterImpl(takeCarView);

    /**
     * Reads the bill field at click time, so it relies on loadIntentExtras having set it.
     */
    private final StayTimeView stayTimeView = new StayTimeView.Impl(this) {
        @Override
        void onBackUpFees() {
            getActivity().startActivity(BillDetailActivity.newIntent(getActivity(), bill.number));
            PaySuccessActivity.this.finish();
        }
    };
    private final StayTimePresenter stayTimePresenter = new StayTimePresenter.StayTimePresenterImpl(stayTimeView);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        BillLifecycle.clear();
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_pay_success);
        setContentView(R.layout.activity_pay_success);
        setActionBarBack(false);
        findViewById(R.id.back_home_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        parseIntent(new IntentConsumer() {
            @Override
            public void consume(Intent intent) {
                loadIntentExtras(intent);
            }
        });
    }

    /**
     * Absent boolean extras default to false and an absent share extra reads as null. So
     * seePayResultIntent leads to the stay-time path with sharing hidden. The bill itself must be
     * present, since its fields are read directly.
     */
    private void loadIntentExtras(Intent intent) {
        bill = intent.getParcelableExtra(EXTRA_BILL);
        ShareCouponParams shareInfo = intent.getParcelableExtra(EXTRA_SHARE_INFO);
        boolean takeCar = intent.getBooleanExtra(EXTRA_TAKE_CAR, false);
        boolean onlyTakeCar = intent.getBooleanExtra(EXTRA_ONLY_TAKE_CAR, false);
        setupShareCoupon(shareInfo);
        payTipHelper.updateTip(this, bill.number);
        if (takeCar) {
            // bind must come first, because the presenter reads the plate and park id from the
            // view and showTakingCar draws into the container found there. onlyTakeCar decides
            // whether that view retitles the activity.
            takeCarView.bind(PaySuccessActivity.this, bill.number, bill.park.code, onlyTakeCar);
            takeCarPresenter.requestTakeCar();
        } else {
            // attach binds the countdown widgets from this activity's layout before any presenter
            // callback writes to them.
            stayTimeView.attach(this);
            stayTimePresenter.requestStayTime(bill.billId, bill.park.code);
        }
    }

    private void setupShareCoupon(ShareCouponParams info) {
        // This local layout view shares its name with the ShareCouponView field, hence the
        // explicit this. on each use of the field.
        final View shareCouponView = findViewById(R.id.share_coupon);
        if (info != null) {
            this.shareCouponView.setPark(info.couponId);
            this.shareCouponView.setRecord(info.message);
            shareCouponView.setVisibility(View.VISIBLE);
            shareCouponView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PaySuccessActivity.this.shareCouponView.showDialog(getSupportFragmentManager());
                }
            });
        } else {
            shareCouponView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRestart() {
        // onRestart fires only when the stopped activity returns to the foreground, which is when
        // the share presenter handles its response.
        super.onRestart();
        shareCouponPresenter.handleWxResponse(this);
    }

    @Override
    protected void onDestroy() {
        shareCouponPresenter.detach();
        takeCarPresenter.destroy();
        stayTimePresenter.destroy();
        super.onDestroy();
    }

    /**
     * The take-car flag follows bill.inCarport, while onlyTakeCar stays false, so the take-car
     * view leaves the title unchanged.
     */
    public static Intent paySuccessIntent(Context context, Bill bill, ShareCouponParams shareInfo) {
        final Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra(EXTRA_BILL, bill);
        intent.putExtra(EXTRA_SHARE_INFO, shareInfo);
        intent.putExtra(EXTRA_TAKE_CAR, bill.inCarport);
        intent.putExtra(EXTRA_ONLY_TAKE_CAR, false);
        return intent;
    }

    /**
     * No share extra is put, so the share entry stays hidden; the take-car view also sets the
     * title.
     */
    public static Intent takeCarIntent(Context context, Bill bill) {
        final Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra(EXTRA_BILL, bill);
        intent.putExtra(EXTRA_TAKE_CAR, true);
        intent.putExtra(EXTRA_ONLY_TAKE_CAR, true);
        return intent;
    }

    public static Intent seePayResultIntent(Context context, Bill bill) {
        final Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra(EXTRA_BILL, bill);
        return intent;
    }
}
