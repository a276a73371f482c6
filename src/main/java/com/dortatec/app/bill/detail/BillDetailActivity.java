/*
 * Bill detail screen that gets a bill either directly from the launching Intent or by a
 * pull-to-refresh with a plate number, then shows it in a BillFragment. The anonymous
 * BillDetailView receives the presenter's results: showBill stores the bill, adds the fragment and
 * sets up the feedback button, and onComplete stops the refresh indicator. Once a bill is held,
 * each refresh reloads by the bill's number instead of the plate. Both presenters and the
 * BillLifecycle registration are released in onDestroy.
 */
package com.dortatec.app.bill.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dortatec.api.service.bill.objects.Bill;
import com.dortatec.api.service.vehicle.objects.Vehicle;
import com.dortatec.app.R;
import com.dortatec.app.bill.BillLifecycle;
import com.dortatec.app.cache.list.ListCache;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.widget.BaseActivity;
import com.dortatec.widget.PullRefreshHeader;
import com.dortatec.widget.template.FragmentSupportActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class BillDetailActivity extends FragmentSupportActivity implements PtrHandler {

    private Bill bill;
    private PtrFrameLayout ptrLayout;
    private String vehiclePlate;
    private final BillDetailView billCallback = new BillDetailView() {
        @Override
        public void showBill(Bill bill) {
            // The bill is stored so that later refreshes and the feedback click use its number.
            BillDetailActivity.this.bill = bill;
            addFragment(BillFragment.newInstance(bill));
            setupFeedbackButton(bill);
        }

        @Override
        public void onBillNotFound() {
            MessageProxy.showMessage(BillDetailActivity.this, R.string.msg_your_car_was_left);
            BillLifecycle.clear();
        }

        @Override
        public void onComplete() {
            ptrLayout.refreshComplete();
            showLoading(false);
        }
    };
    private final BillDetailPresenter<BillDetailView> billPresenter = new BillDetailPresenter.BillDetailPresenterImpl<>(billCallback);

    private final FeedbackView feedbackView = new FeedbackView.FeedbackViewImpl(this);
    private final FeedbackPresenter feedbackPresenter = new FeedbackPresenter.FeedbackPresenterImpl(feedbackView);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_bill_detail);

        ptrLayout = findViewById(R.id.ptr_layout);
        final PullRefreshHeader header = new PullRefreshHeader(this);
        ptrLayout.setHeaderView(header);
        ptrLayout.addPtrUIHandler(header);
        ptrLayout.setPtrHandler(this);
        ptrLayout.setResistance(3.14f);

        parseIntent(new BaseActivity.IntentConsumer() {
            @Override
            public void consume(Intent intent) {
                Bill b = intent.getParcelableExtra("extra-data");
                if (b != null) {
                    billCallback.showBill(b);
                } else {
                    vehiclePlate = intent.getStringExtra("extra-vehicle");
                    // Posted so that it runs after onCreate returns. The refresh triggers
                    // onRefreshBegin, which loads by vehiclePlate because bill is still null.
                    ptrLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            ptrLayout.autoRefresh();
                        }
                    });
                }
            }
        });
        BillLifecycle.register(this);
    }

    @Override
    protected void onDestroy() {
        billPresenter.destroy();
        feedbackPresenter.destroy();
        BillLifecycle.unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getContainerLayout() {
        return R.layout.activity_bill_detail;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Asks PtrDefaultHandler whether the first child of the content can be pulled down when
        // the content is a group with a child; otherwise it asks about the content view itself.
        if (content instanceof ViewGroup) {
            View child = ((ViewGroup) content).getChildAt(0);
            if (child != null) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, child, header);
            }
        }
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        // Uses the plate number from the Intent until a bill has arrived, then uses the bill's
        // number.
        billPresenter.loadBill(this.bill == null ? this.vehiclePlate : this.bill.number);
    }

    private void setupFeedbackButton(final Bill bill) {
        // Feedback needs the park code, so a bill without a park disables the right action
        // instead.
        if (bill != null && bill.park != null) {
            setActionBarRightText(R.string.feedback, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Checks the activity's current bill number against the cached vehicle list.
                    // The record id and park code come from the bill captured when the button was
                    // set up.
                    boolean b = isVehicleRegistered(BillDetailActivity.this.bill.number);

                    feedbackPresenter.loadFeedback(bill.billId, bill.park.code, b);
                }
            });
        } else {
            setActionBarRightEnabled(false);
        }
    }

    private boolean isVehicleRegistered(String plateNo) {
        boolean registered = false;
        // Scans the cached vehicle list linearly with TextUtils.equals, so a null plate matches
        // only a vehicle whose number is null.
        for (Vehicle vehicle : ListCache.get(Vehicle.class)) {
            if (TextUtils.equals(plateNo, vehicle.number)) {
                registered = true;
                break;
            }
        }
        return registered;
    }

    /*--------------------------PUBLIC METHOD------------------------*/
    /**
     * 创建一个标准的 Intent ，启动界面
     *
     * @param context 环境
     * @param plateNo 车牌
     * @return Intent
     */
    public static Intent newIntent(Context context, String plateNo) {
        // The two factories decide which extra the onCreate IntentConsumer sees: "extra-vehicle"
        // triggers an automatic refresh, and "extra-data" shows the bill at once.
        Intent intent = new Intent(context, BillDetailActivity.class);
        intent.putExtra("extra-vehicle", plateNo);
        return intent;
    }

    /**
     * 创建一个标准的 Intent ，启动界面
     *
     * @param context 环境
     * @param bill    账单
     * @return Intent
     */
    public static Intent newIntent(Context context, Bill bill) {
        Intent intent = new Intent(context, BillDetailActivity.class);
        intent.putExtra("extra-data", bill);
        return intent;
    }
}
