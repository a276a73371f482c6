/*
 * Shows one card order that was passed as the "extra-data" intent extra. showOrderDetail first
 * inflates the single ViewStub with either the applicant layout or the plate-only layout, chosen
 * by needReview. It then fills the shared park, card, price, count, validity, total and time
 * fields. A link opens the certificate images when there are any. finish always starts
 * SpaceListActivity before closing, so every way out of this screen lands there.
 */
package com.dortatec.app.parkingmarket.cardmall.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.dortatec.api.service.parkingmarket.objects.SpaceDetail.Card;
import com.dortatec.api.service.parkingmarket.objects.CertificateImage;
import com.dortatec.api.service.parkingmarket.objects.OrderDetail;
import com.dortatec.api.service.parkingmarket.objects.ValidityPeriod;
import com.dortatec.app.R;
import com.dortatec.app.parkingmarket.certificateimages.CertificateImagesActivity;
import com.dortatec.app.parkingmarket.space.list.SpaceListActivity;
import com.dortatec.app.support.TextFormat;
import com.dortatec.widget.BaseActivity;
import com.dortatec.widget.JustifyItemView;

import java.util.ArrayList;

public class OrderDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_order_detail);
        setContentView(R.layout.activity_card_order_detail);

        parseIntent(new IntentConsumer() {
            @Override
            public void consume(Intent intent) {
                OrderDetail parcelableExtra = intent.getParcelableExtra("extra-data");
                showOrderDetail(parcelableExtra);
            }
        });
    }

    /**
     * Returns without filling any view when detail or cardInfo is null, so the layout keeps its
     * default content.
     */
    private void showOrderDetail(final OrderDetail detail) {
        if (detail == null) {
            return;
        }
        if (detail.cardInfo == null) {
            return;
        }
        // Exactly one branch runs, because a ViewStub can be inflated only once. needReview chooses
        // the applicant layout or the plate-only layout.
        if (detail.cardInfo.needReview) {
            showApplyInfo(detail);
        } else {
            showVehicleInfo(detail);
        }

        TextView parkNameText = (TextView) findViewById(R.id.park_name);
        TextView cardNameText = (TextView) findViewById(R.id.card_name);
        TextView priceText = (TextView) findViewById(R.id.price);
        TextView countText = (TextView) findViewById(R.id.count);
        View availableTimeBox = findViewById(R.id.available_time_box);
        TextView availableTimeText = (TextView) findViewById(R.id.available_time);
        TextView validityStartText = (TextView) findViewById(R.id.validity_start_time);
        TextView validityEndText = (TextView) findViewById(R.id.validity_end_time);
        TextView totalText = (TextView) findViewById(R.id.total);
        TextView certificateImagesText = (TextView) findViewById(R.id.certificate_images);
        JustifyItemView createTimeText = (JustifyItemView) findViewById(R.id.create_time);
        JustifyItemView payTimeText = (JustifyItemView) findViewById(R.id.pay_time);

        // detail.park is dereferenced here without a null check.
        parkNameText.setText(detail.park.name);
        final Card card = detail.cardInfo;
        cardNameText.setText(card.cardName);
        priceText.setText(TextFormat.MoneyFormatter.formatGroupedAmount(card.price));
        // Formats the piece count through the format_piece_of string resource, with detail.counts
        // as its argument.
        countText.setText(getString(R.string.format_piece_of, detail.counts));
        String availableTime = card.getAvailableTime();
        // The available-time row is made visible only for a non-empty value; otherwise it keeps
        // the visibility set in the layout.
        if (!TextUtils.isEmpty(availableTime)) {
            availableTimeBox.setVisibility(View.VISIBLE);
            availableTimeText.setText(availableTime);
        }
        final ValidityPeriod validityPeriod = detail.validityPeriod;
        // A null validity period leaves both date fields unset.
        if (validityPeriod != null) {
            validityStartText.setText(validityPeriod.validFrom);
            validityEndText.setText(validityPeriod.validTo);
        }
        totalText.setText(TextFormat.MoneyFormatter.formatGroupedAmount(detail.amount));
        // The certificate link is hidden when the list is null or empty, so the click handler
        // never opens an empty image screen.
        if (detail.certificateImages == null || detail.certificateImages.isEmpty()) {
            certificateImagesText.setVisibility(View.GONE);
        } else {
            certificateImagesText.setVisibility(View.VISIBLE);
            certificateImagesText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast succeeds only if certificateImages is an ArrayList at runtime.
                    Intent intent = CertificateImagesActivity.newIntent(OrderDetailActivity.this, (ArrayList<CertificateImage>) detail.certificateImages);
                    startActivity(intent);
                }
            });
        }
        createTimeText.setText(detail.createTime);
        payTimeText.setText(detail.payTime);
    }

    private void showApplyInfo(OrderDetail detail) {
        ViewStub viewStub = (ViewStub) findViewById(R.id.view_stub);
        viewStub.setLayoutResource(R.layout.stub_card_apply_info);
        // inflate swaps the stub for the chosen layout, and root is the inflated view used for the
        // lookups below.
        View root = viewStub.inflate();

        View divider = root.findViewById(R.id.divider);
        TextView ownerNameText = (TextView) root.findViewById(R.id.owner_name);
        TextView vehicleText = (TextView) root.findViewById(R.id.vehicle);
        JustifyItemView mobileText = (JustifyItemView) root.findViewById(R.id.mobile);
        JustifyItemView addressText = (JustifyItemView) root.findViewById(R.id.address);

        // This layout's divider is hidden on this screen.
        divider.setVisibility(View.GONE);
        ownerNameText.setText(detail.username);
        vehicleText.setText(detail.vpl);
        mobileText.setText(detail.phone);
        addressText.setText(detail.address);
    }

    private void showVehicleInfo(OrderDetail detail) {
        ViewStub viewStub = (ViewStub) findViewById(R.id.view_stub);
        viewStub.setLayoutResource(R.layout.stub_card_vehicle);
        viewStub.inflate();

        // Found through the activity because the inflated views are now part of its hierarchy.
        // Both stub layouts use the id vehicle, but only one is ever inflated.
        TextView vplText = (TextView) findViewById(R.id.vehicle);
        vplText.setText(detail.vpl);
    }

    /**
     * Covers every way of closing, including back. REORDER_TO_FRONT brings an existing
     * SpaceListActivity in the task forward instead of creating a new one.
     */
    @Override
    public void finish() {
        Intent intent = new Intent(this, SpaceListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        super.finish();
    }

}
