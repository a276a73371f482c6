/*
 * Shows the full detail of one payment record. onCreate reads a PayRecordDetail parcelled under
 * "extra-data" and hands it to showDetail, which fills the layout and leaves rows untouched where
 * the record has no park or pay data. Depending on the record, showDetail also enables a link to
 * the transaction description list, a feedback action for parking records and a coupon share
 * action. The feedback and coupon view/presenter pairs are fields so the click handlers can reach
 * them. The coupon presenter gets handleWxResponse on restart, and both presenters are released in
 * onDestroy.
 */
package com.dortatec.app.wallet.payrecord.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.githang.android.snippet.f.b;
import com.dortatec.api.service.wallet.objects.PayRecordDetail;
import com.dortatec.api.service.wallet.objects.RecordType;
import com.dortatec.app.R;
import com.dortatec.app.bill.detail.FeedbackPresenter;
import com.dortatec.app.bill.detail.FeedbackView;
import com.dortatec.app.support.TextFormat;
import com.dortatec.app.wallet.coupon.share.ShareCouponPresenter;
import com.dortatec.app.wallet.coupon.share.ShareCouponView;
import com.dortatec.imageloader.ImageDisplayOptions;
import com.dortatec.imageloader.ImageLoaderHelper;
import com.dortatec.widget.BaseActivity;
import com.dortatec.widget.JustifyItemView;

import java.util.List;

public class PayRecordDetailActivity extends BaseActivity {

    /**
     * The presenter drives this view, so the view must be created first; field initializers run in
     * declaration order.
     */
    private final FeedbackView billDetailHelper = new FeedbackView.FeedbackViewImpl(this);
    private final FeedbackPresenter feedbackPresenter = new FeedbackPresenter.FeedbackPresenterImpl(billDetailHelper);
    /**
     * shareTo refers to couponSharePresenter, which is declared below; this works because the body
     * runs only on a later share, after every field is initialized.
     */
    private final ShareCouponView couponShareView = new ShareCouponView.ShareCouponViewImpl(this) {
        @Override
        public void shareTo(int count) {
            couponSharePresenter.shareCoupon(PayRecordDetailActivity.this, count);
        }
    };
    /**
     * Declared after couponShareView because it needs that view as its target; swapping the two
     * would pass null.
     */
    private final ShareCouponPresenter couponSharePresenter = new ShareCouponPresenter.ShareCouponPresenterImpl(couponShareView);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_pay_detail);
        setContentView(R.layout.activity_pay_record_detail);
        parseIntent(new IntentConsumer() {
            @Override
            public void consume(Intent intent) {
                // The key must match the one PayRecordDetailNavigatorImpl uses; a missing extra
                // gives null, and showDetail then changes nothing.
                final PayRecordDetail detail = intent.getParcelableExtra("extra-data");
                showDetail(detail);
            }
        });
    }

    private void showDetail(final PayRecordDetail detail) {
        if (detail != null) {
            ImageView icon = (ImageView) findViewById(R.id.icon);
            TextView purpose = (TextView) findViewById(R.id.purpose);
            TextView paid = (TextView) findViewById(R.id.paid);
            JustifyItemView charge = (JustifyItemView) findViewById(R.id.charge);
            JustifyItemView onlineDiscounted = (JustifyItemView) findViewById(R.id.online_discounted);
            JustifyItemView businessDiscounted = (JustifyItemView) findViewById(R.id.business_discounted);
            JustifyItemView couponDiscounted = (JustifyItemView) findViewById(R.id.coupon_discounted);
            JustifyItemView payPurpose = (JustifyItemView) findViewById(R.id.pay_purpose);
            JustifyItemView parkName = (JustifyItemView) findViewById(R.id.park_name);
            JustifyItemView payType = (JustifyItemView) findViewById(R.id.pay_type);
            JustifyItemView payTime = (JustifyItemView) findViewById(R.id.pay_time);
            JustifyItemView billId = (JustifyItemView) findViewById(R.id.bill_id);
            JustifyItemView paymentId = (JustifyItemView) findViewById(R.id.payment_id);
            View feedback = findViewById(R.id.feedback);
            View shareCoupon = findViewById(R.id.share_coupon);
            // A null or empty URL falls back to the bundled parking icon.
            if (TextUtils.isEmpty(detail.iconUrl)) {
                icon.setImageResource(R.drawable.ic_parking_record);
            } else {
                ImageLoaderHelper.display(detail.iconUrl, icon, ImageDisplayOptions.PAY_RECORD);
            }
            purpose.setText(detail.purpose);
            payPurpose.setText(b.a("-", b.a(" ", detail.purposePrefix, detail.purpose), detail.number));
            final List<PayRecordDetail.TransactionDesc> transactionDescs = detail.transactionDescs;
            // Only a non-empty list turns the purpose row into a link: it gets a right arrow and a
            // click handler. Otherwise it stays plain text.
            if (transactionDescs != null && !transactionDescs.isEmpty()) {
                final TextView textView = payPurpose.getTextView();
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_enter_grey, 0);
                textView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.padding_half));
                payPurpose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // newIntent casts the list to ArrayList, so transactionDescs must be an
                        // ArrayList at runtime.
                        final Intent intent = TransactionDescriptionActivity.newIntent(PayRecordDetailActivity.this, transactionDescs);
                        startActivity(intent);
                    }
                });
            }
            // parkId is null when there is no park. It feeds the bill id, the feedback request and
            // the coupon share, so all three must handle null.
            final String parkId = detail.park == null ? null : detail.park.code;
            if (detail.park != null) {
                parkName.setText(detail.park.name);
            }
            final PayRecordDetail.PayInfo pay = detail.pay;
            // With no pay info, the paid, type, time, discount and charge rows keep their layout
            // defaults.
            if (pay != null) {
                paid.setText(TextFormat.MoneyFormatter.formatAmount(pay.paid));
                payType.setText(pay.type);
                payTime.setText(pay.time);
                // The pre-discount charge is shown only when at least one discount is positive.
                // For example, online 0, business 5 and coupon 0 sets only the business row plus
                // charge. Zero or negative discounts leave their rows unset.
                boolean displayCharge = false;
                if (pay.onlineDiscounted > 0) {
                    onlineDiscounted.setText(TextFormat.MoneyFormatter.formatNegativeAmount(pay.onlineDiscounted));
                    displayCharge = true;
                }
                if (pay.businessDiscounted > 0) {
                    businessDiscounted.setText(TextFormat.MoneyFormatter.formatNegativeAmount(pay.businessDiscounted));
                    displayCharge = true;
                }
                if (pay.couponDiscounted > 0) {
                    couponDiscounted.setText(TextFormat.MoneyFormatter.formatNegativeAmount(pay.couponDiscounted));
                    displayCharge = true;
                }
                if (displayCharge) {
                    charge.setText(TextFormat.MoneyFormatter.formatGroupedAmount(detail.charge));
                }
            }
            paymentId.setText(detail.id);
            // Parking records show parkId and orderId combined through b.a as the bill id and
            // offer feedback. Other types show the raw orderId and hide feedback.
            if (RecordType.PARKING.equals(detail.type)) {
                billId.setText(b.a("", parkId, detail.orderId));
                feedback.setVisibility(View.VISIBLE);
                final String feedbackParkId = parkId;
                feedback.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        feedbackPresenter.loadFeedback(detail.orderId, feedbackParkId, false);
                    }
                });
            } else {
                billId.setText(detail.orderId);
                feedback.setVisibility(View.GONE);
            }

            // Park and record are set even when sharing is hidden, so the share view always
            // carries this record's values.
            couponShareView.setPark(parkId);
            couponShareView.setRecord(detail.orderId);
            if (detail.shareCoupon) {
                shareCoupon.setVisibility(View.VISIBLE);
                shareCoupon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        couponShareView.showDialog(getSupportFragmentManager());
                    }
                });
            } else {
                shareCoupon.setVisibility(View.GONE);
            }

        }
    }

    @Override
    protected void onRestart() {
        // onRestart runs when the activity comes back after being stopped, which is where the
        // pending share result gets checked.
        super.onRestart();
        couponSharePresenter.handleWxResponse(this);
    }

    @Override
    protected void onDestroy() {
        // Presenters are released before super.onDestroy so no callback reaches a destroyed
        // activity.
        couponSharePresenter.detach();
        feedbackPresenter.destroy();
        super.onDestroy();
    }
}
