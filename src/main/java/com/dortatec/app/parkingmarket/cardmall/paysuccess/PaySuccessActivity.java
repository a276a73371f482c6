/*
 * Confirmation screen after a card purchase: it shows the validity period from the PayInfo it was
 * given and lets the user open the bill, which loads the order by id and replaces this screen with
 * OrderDetailActivity. The my-spaces button and the back key both lead to SpaceListActivity. Each
 * exit in this class goes through finish, which resets MarketHelperCompat.
 */
package com.dortatec.app.parkingmarket.cardmall.paysuccess;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dortatec.api.service.parkingmarket.objects.OrderDetail;
import com.dortatec.app.R;
import com.dortatec.app.parkingmarket.MarketHelperCompat;
import com.dortatec.app.parkingmarket.cardmall.order.OrderDetailActivity;
import com.dortatec.app.parkingmarket.cardmall.pay.PayInfo;
import com.dortatec.app.parkingmarket.space.list.SpaceListActivity;
import com.dortatec.widget.BaseActivity;

/**
 * 购卡完成
 */
public class PaySuccessActivity extends BaseActivity {

    private final OrderDetailView callback = new OrderDetailView() {
        @Override
        public void showOrderDetail(OrderDetail orderDetail) {
            final Intent intent = new Intent(PaySuccessActivity.this, OrderDetailActivity.class);
            intent.putExtra("extra-data", orderDetail);
            startActivity(intent);

            // This screen closes once the detail screen is started, so going back from the details
            // does not return here.
            finish();
        }

        @Override
        public void onComplete() {
            showLoading(false);
        }
    };
    /**
     * Declared after callback so the presenter is built with an initialized view.
     */
    private final OrderDetailPresenter presenter = new OrderDetailPresenter.OrderDetailPresenterImpl(callback);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_pay_success);
        setActionBarLeftEnabled(false);
        setContentView(R.layout.activity_pay_card_success);

        findViewById(R.id.my_spaces).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSpaceList();
            }
        });

        parseIntent(new IntentConsumer() {
            @Override
            public void consume(Intent intent) {
                final PayInfo payInfo = intent.getParcelableExtra("extra-data");
                final String orderId = intent.getStringExtra("extra-data2");
                showPaySuccess(payInfo, orderId);
            }
        });
    }

    private void showPaySuccess(PayInfo payInfo, final String orderId) {
        // Without PayInfo the tip text is left as laid out and the bill button gets no listener.
        if (payInfo != null) {
            ((TextView) findViewById(R.id.pay_success_tip)).setText(
                    getString(R.string.format_validity_period, payInfo.c, payInfo.d));
            findViewById(R.id.bill_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The loading indicator is hidden again by the callback's onComplete.
                    showLoading(true);
                    presenter.loadOrderDetail(orderId);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        openSpaceList();
    }

    private void openSpaceList() {
        final Intent intent = new Intent(this, SpaceListActivity.class);
        // REORDER_TO_FRONT brings an existing SpaceListActivity forward instead of stacking a new
        // instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
    }

    @Override
    public void finish() {
        MarketHelperCompat.reset();
        super.finish();
    }
}
