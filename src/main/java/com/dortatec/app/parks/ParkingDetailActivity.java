/*
 * Shows one parking lot's details: name as title, address, distance, total and empty spaces, type,
 * opening time and accepted payments, plus buttons for the charge rules and the map. start passes
 * a ParkRecord as an intent extra, and onCreate reads it through parseIntent, takes its id and
 * binds it to the views. Pulling the list down sends a PARKING_DETAIL request for that id, and the
 * reply goes to the shared DetailCallback. The pull-to-refresh frame is wired before the record is
 * read, so onCreate must call bindRecord only after parseIntent has set record.
 */
package com.dortatec.app.parks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiRequest;
import com.dortatec.api.ApiUrls;
import com.dortatec.app.R;
import com.dortatec.app.parks.objects.ParkRecord;
import com.dortatec.app.support.TextFormat;
import com.dortatec.widget.BaseActivity;
import com.dortatec.widget.PullRefreshHeader;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 停车场详情
 */
public class ParkingDetailActivity extends BaseActivity implements PtrHandler {

    /**
     * The record on screen; onCreate dereferences it right after parseIntent, so it must be
     * non-null by then.
     */
    ParkRecord record;

    /**
     * Copied from record in onCreate and sent as the "id" parameter of every refresh request.
     */
    private int parkingId;

    /**
     * One callback instance is reused for every refresh request this activity sends.
     */
    private final ApiCallback responseCallback = new DetailCallback(this, true);

    PtrFrameLayout refreshLayout;

    /**
     * Online channels are listed only when isOnlinePay is true, while cash is checked on its own,
     * and the names are joined with "/". For example, online pay with Weixin and Alipay plus cash
     * gives "微信/支付宝/现金"; with no flags set the result is an empty string.
     */
    private String formatPaymentTypes(ParkRecord.Payment payment) {
        List<String> types = new ArrayList<String>();
        if (payment.isOnlinePay()) {
            if (payment.isUnionPay()) types.add("银联");
            if (payment.isWeixin()) types.add("微信");
            if (payment.isAlipay()) types.add("支付宝");
            if (payment.isWallet()) types.add("钱包");
        }
        if (payment.isCash()) types.add("现金");
        return TextUtils.join("/", types);
    }

    /**
     * The record travels as an intent extra under the "extra-data" key.
     */
    public static void start(Activity activity, ParkRecord record) {
        Intent intent = new Intent(activity, ParkingDetailActivity.class);
        intent.putExtra("extra-data", record);
        activity.startActivity(intent);
    }

    /**
     * Fills every detail view from model; the click listeners capture this model, so binding a
     * newer record also replaces what they act on.
     */
    void bindRecord(ParkRecord model) {
        setTitle(model.getPark().getName());

        TextView location = (TextView) findViewById(R.id.address);
        TextView distance = (TextView) findViewById(R.id.distance);
        TextView total = (TextView) findViewById(R.id.total);
        TextView space = (TextView) findViewById(R.id.empty);
        TextView parkingType = (TextView) findViewById(R.id.parking_type);
        TextView openTime = (TextView) findViewById(R.id.open_time);
        TextView paymentTypes = (TextView) findViewById(R.id.payment_types);
        TextView chargeCriterion = (TextView) findViewById(R.id.parking_charge_criterion);
        View viewAtMap = findViewById(R.id.view_at_map);

        location.setText(model.getPark().getAddress());
        distance.setText(TextFormat.CountFormatter.formatCount(model.getDistance()));

        total.setText(String.valueOf(model.getSpace().getTotal()));
        space.setText(String.valueOf(model.getSpace().getEmpty()));

        parkingType.setText(getString(R.string.format_parking_type, model.getPark().getType()));
        openTime.setText(getString(R.string.format_parking_open_time, model.getPark().getOpenTime()));
        paymentTypes.setText(getString(R.string.format_parking_payment_type, formatPaymentTypes(model.getPayment())));
        // Each listener holds the model it was created with, not the record field.
        chargeCriterion.setOnClickListener(new ChargeCriterionClickListener(this, model));
        viewAtMap.setOnClickListener(new ViewAtMapClickListener(this, model));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parking_detail);
        refreshLayout = (PtrFrameLayout) findViewById(R.id.ptr_layout);
        PullRefreshHeader header = new PullRefreshHeader(this);
        // The header is both the visible pull header and a UI handler, so it follows the pull
        // progress and refresh state.
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        // This activity decides when a pull may start and what a refresh does.
        refreshLayout.setPtrHandler(this);

        // 读取传入的停车场记录
        parseIntent(new ExtraRecordReader(this));

        // parkingId is set before any pull can start a refresh request that uses it.
        parkingId = record.getId();
        bindRecord(record);
    }

    /**
     * onPause drops any pending post of this runnable on handler, so it cannot run while the
     * activity is paused.
     */
    private Runnable delayedRunnable = new DetailRefreshRunnable(this);
    private Handler handler = new Handler();

    @Override
    protected void onPause() {
        super.onPause();
        // Only callbacks for delayedRunnable are removed; other posts to this handler are left in
        // place.
        handler.removeCallbacks(delayedRunnable);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Each pull sends a new detail request for the same parkingId, and the result arrives in
        // responseCallback.
        ApiRequest request = new ApiRequest(ApiUrls.PARKING_DETAIL);
        request.addParam("id", parkingId);
        request.send(responseCallback);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Uses the library's default test, which allows a pull only when the content is scrolled
        // to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
