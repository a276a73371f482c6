/*
 * Shows one parking-space card order from a SpaceDetail passed in the intent. It fills in park,
 * card, price, count, validity, amounts and times, plus an action button whose label, enabled
 * state, colour and target depend on review state, payment state, card status and stock. Cards
 * that need review show applicant details from one stub layout; the others show only the vehicle
 * plate from another. The button opens ApplyParkingSpaceActivity or BuyCardActivity with the
 * detail under request code 5191, and the result code from that screen is copied to this
 * activity's own result.
 */
package com.dortatec.app.parkingmarket.space.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import com.dortatec.api.service.parkingmarket.objects.PaymentState;
import com.dortatec.api.service.parkingmarket.objects.ReviewState;
import com.dortatec.api.service.parkingmarket.objects.SpaceDetail;
import com.dortatec.api.service.parkingmarket.objects.ValidityPeriod;
import com.dortatec.app.R;
import com.dortatec.app.parkingmarket.MarketHelper;
import com.dortatec.app.parkingmarket.MarketHelperCompat;
import com.dortatec.app.parkingmarket.cardmall.apply.ApplyParkingSpaceActivity;
import com.dortatec.app.parkingmarket.cardmall.buy.BuyCardActivity;
import com.dortatec.app.parkingmarket.certificateimages.CertificateImagesActivity;
import com.dortatec.app.support.TextFormat;
import com.dortatec.widget.BaseActivity;
import com.dortatec.widget.JustifyItemView;

import java.util.ArrayList;

public class SpaceDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_space_detail);
        setContentView(R.layout.activity_space_detail);
        parseIntent(new IntentConsumer() {
            @Override
            public void consume(Intent intent) {
                // "extra-boolean" defaults to true when it is absent. It only gates the renew
                // button in the paid state and the fallback state.
                final SpaceDetail spaceDetail = intent.getParcelableExtra("extra-data");
                final boolean enabled = intent.getBooleanExtra("extra-boolean", true);
                showDetail(spaceDetail, enabled);
            }
        });
        MarketHelper.register(this);
        MarketHelperCompat.register(this);
    }

    private void showDetail(final SpaceDetail detail, boolean enabled) {
        // A missing detail or card type leaves the layout unfilled instead of failing. detail.park
        // is not checked and must be non-null.
        if (detail == null || detail.cardType == null) {
            return;
        }
        // Exactly one stub branch runs. A ViewStub is removed from the hierarchy on its first
        // inflate, so it could not be inflated a second time.
        if (detail.cardType.needReview) {
            showApplyInfo(detail);
        } else { // show vehicle
            showVehicleInfo(detail);
        }

        TextView parkNameView = (TextView) findViewById(R.id.park_name);
        TextView cardNameView = (TextView) findViewById(R.id.card_name);
        TextView priceView = (TextView) findViewById(R.id.price);
        TextView countView = (TextView) findViewById(R.id.count);

        View availableTimeBox = findViewById(R.id.available_time_box);
        TextView availableTimeView = (TextView) findViewById(R.id.available_time);

        View validityStartTimeLayout = findViewById(R.id.validity_start_time_layout);
        TextView validityStartTimeView = (TextView) findViewById(R.id.validity_start_time);
        View validityEndTimeLayout = findViewById(R.id.validity_end_time_layout);
        TextView validityEndTimeView = (TextView) findViewById(R.id.validity_end_time);

        View payTotalBox = findViewById(R.id.pay_total_box);
        TextView totalView = (TextView) findViewById(R.id.total);

        TextView certificateImageBtn = (TextView) findViewById(R.id.certificate_images);

        JustifyItemView applyTimeView = (JustifyItemView) findViewById(R.id.apply_time);
        JustifyItemView reviewTimeView = (JustifyItemView) findViewById(R.id.review_time);
        JustifyItemView createTimeView = (JustifyItemView) findViewById(R.id.create_time);
        JustifyItemView payTimeView = (JustifyItemView) findViewById(R.id.pay_time);
        TextView stateView = (TextView) findViewById(R.id.state);
        Button button = (Button) findViewById(R.id.button);

        parkNameView.setText(detail.park.name);
        final SpaceDetail.Card cardType = detail.cardType;
        cardNameView.setText(cardType.cardName);
        priceView.setText(TextFormat.MoneyFormatter.formatGroupedAmount(cardType.price));

        // A count of 0 hides both the count and the total box. For example, a count of 3 shows the
        // formatted piece string and leaves the total visible.
        if (detail.counts == 0) {
            countView.setVisibility(View.GONE);
            payTotalBox.setVisibility(View.GONE);
        } else {
            countView.setText(getString(R.string.format_piece_of, detail.counts));
        }

        final String availableTime = cardType.getAvailableTime();
        // A null or empty available-time string hides the whole box.
        if (TextUtils.isEmpty(availableTime)) {
            availableTimeBox.setVisibility(View.GONE);
        } else {
            availableTimeBox.setVisibility(View.VISIBLE);
            availableTimeView.setText(availableTime);
        }

        final ValidityPeriod validityPeriod = detail.validityPeriod;
        // Both ends of the period must be non-empty for either row to show. A period that has only
        // validFrom hides both rows.
        boolean showFlag = validityPeriod != null && !TextUtils.isEmpty(validityPeriod.validFrom)
                && !TextUtils.isEmpty(validityPeriod.validTo);
        if (showFlag) {
            validityStartTimeLayout.setVisibility(View.VISIBLE);
            validityEndTimeLayout.setVisibility(View.VISIBLE);
            validityStartTimeView.setText(validityPeriod.validFrom);
            validityEndTimeView.setText(validityPeriod.validTo);
        } else {
            validityStartTimeLayout.setVisibility(View.GONE);
            validityEndTimeLayout.setVisibility(View.GONE);
        }

        // Set even when payTotalBox has been hidden above.
        totalView.setText(TextFormat.MoneyFormatter.formatGroupedAmount(detail.amount));

        // A null or empty image list hides the certificate button.
        if (detail.certificateImages == null || detail.certificateImages.isEmpty()) {
            certificateImageBtn.setVisibility(View.GONE);
        } else {
            certificateImageBtn.setVisibility(View.VISIBLE);
            certificateImageBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is cast to a raw ArrayList for newIntent, so at runtime it must
                    // really be an ArrayList.
                    final Intent intent = CertificateImagesActivity.newIntent(SpaceDetailActivity.this, (ArrayList) detail.certificateImages);
                    startActivity(intent);
                }
            });
        }

        createTimeView.setText(detail.createTime);
        payTimeView.setText(detail.payTime);

        // Stays null when the button has no target, as in the IN_REVIEW case.
        Class<?> activityClass = null;
        // Rejected means re-apply in red. Passed and unpaid means go to pay. Passed and paid means
        // renew. In review means a disabled wait. Any other state, including null, is treated as
        // expired and offers a red renew button.
        if (ReviewState.REJECTED == detail.reviewState) {
            applyTimeView.setText(detail.applyTime);
            reviewTimeView.setText(detail.reviewTime);
            stateView.setText(R.string.refused);
            button.setText(R.string.re_apply);
            button.setBackgroundResource(R.color.red);
            activityClass = ApplyParkingSpaceActivity.class;
        } else if (ReviewState.PASSED == detail.reviewState) {
            if (PaymentState.UNPAID == detail.paymentState) {
                applyTimeView.setText(detail.applyTime);
                reviewTimeView.setText(detail.reviewTime);
                stateView.setText(R.string.approval);
                button.setText(R.string.go_to_pay);
                activityClass = BuyCardActivity.class;
            } else {
                // A paid card leaves the apply and review time views untouched.
                stateView.setText(R.string.in_validity_period);
                button.setText(R.string.renewals);
                button.setEnabled(enabled);
                activityClass = BuyCardActivity.class;
            }
        } else if (ReviewState.IN_REVIEW == detail.reviewState) {
            applyTimeView.setText(detail.applyTime);
            stateView.setText(R.string.under_review);
            button.setText(R.string.please_wait);
            button.setEnabled(false);
        } else {
            // reviewState == null or any other state: shown as expired
            stateView.setText(R.string.expired);
            button.setText(R.string.renewals);
            button.setEnabled(enabled);
            button.setBackgroundResource(R.color.red);
            activityClass = BuyCardActivity.class;
        }

        // Any disabled button gets the pay_button drawable, which overrides the red set above. For
        // example, the expired state with enabled false ends up not red.
        if (!button.isEnabled()) {
            button.setBackgroundResource(R.drawable.pay_button);
        }

        // Card status and stock override the state result. An unavailable card, or a stock of 0 or
        // less, always ends disabled and without a click listener, whatever the review state is.
        if (!detail.cardType.cardStatus) {
            button.setBackgroundResource(R.drawable.pay_button);
            button.setText(R.string.not_available);
            button.setEnabled(false);
        } else if (cardType.stock <= 0) {
            button.setBackgroundResource(R.drawable.pay_button);
            button.setText(R.string.sell_out);
            button.setEnabled(false);
        } else if (activityClass != null) {
            // 可点击购买才继续设置
            final Class<?> activityClass2 = activityClass;
            // The listener is attached even when the button was disabled above, for example
            // renewing with enabled false; a disabled button does not deliver clicks.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Intent intent = new Intent(SpaceDetailActivity.this, activityClass2);
                    intent.putExtra("extra-data", detail);
                    // The same request code is matched in onActivityResult.
                    startActivityForResult(intent, 5191);
                }
            });
        }
    }

    private void showApplyInfo(final SpaceDetail detail) {
        ViewStub viewStub = (ViewStub) findViewById(R.id.view_stub);
        viewStub.setLayoutResource(R.layout.stub_card_apply_info);
        View child = viewStub.inflate();
        View divider = child.findViewById(R.id.divider);
        TextView ownerNameView = (TextView) child.findViewById(R.id.owner_name);
        TextView vehicleView = (TextView) child.findViewById(R.id.vehicle);
        JustifyItemView mobileView = (JustifyItemView) child.findViewById(R.id.mobile);
        JustifyItemView addressView = (JustifyItemView) child.findViewById(R.id.address);
        // The divider in the apply-info stub is always hidden on this screen.
        divider.setVisibility(View.GONE);

        ownerNameView.setText(detail.username);
        vehicleView.setText(detail.vpl);
        mobileView.setText(detail.phone);
        addressView.setText(detail.address);
    }

    private void showVehicleInfo(final SpaceDetail detail) {
        ViewStub viewStub = (ViewStub) findViewById(R.id.view_stub);
        viewStub.setLayoutResource(R.layout.stub_card_vehicle);
        viewStub.inflate();
        // Looked up from the activity because the inflated stub content is now part of its view
        // hierarchy.
        TextView vehicleView = (TextView) findViewById(R.id.vehicle);
        vehicleView.setText(detail.vpl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 5191) {
            // Only the child's result code is forwarded, not its data, so the screen that started
            // this one sees it when this one finishes.
            setResult(resultCode);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        MarketHelper.unregister(this);
        MarketHelperCompat.unregister(this);
        super.onDestroy();
    }

}
