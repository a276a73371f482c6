/*
 * Horizontal row showing cash and electronic payment labels, a divider and a distance text,
 * inflated from view_park_payment_distance into this layout.
 */
package com.dortatec.app.parks.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortatec.api.service.bill.objects.PaymentType;
import com.dortatec.app.R;
import com.dortatec.app.support.TextFormat;

public class ParkPaymentDistanceView extends LinearLayout {
    @BindView(R.id.pay_in_cash)
    View mPayInCash;
    @BindView(R.id.electronic_payment)
    View mElectronicPayment;
    @BindView(R.id.label_divider)
    View mLabelDivider;
    @BindView(R.id.distance)
    TextView mDistance;

    public ParkPaymentDistanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 不直接设置 android:divider 属性时，showDividers 不起作用。
        setDividerDrawable(getResources().getDrawable(R.drawable.divider_width_15dp));
        setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        inflate(context, R.layout.view_park_payment_distance, this);
        // Binding must follow inflate, since the @BindView fields are children of the layout just
        // inflated into this view.
        ButterKnife.bind(this);

        if(isInEditMode()) {
            // Only for Android Studio Preview
            mPayInCash.setVisibility(VISIBLE);
        }
    }

    /**
     * The divider shows when either label is visible: cash only gives cash plus divider, neither
     * flag hides all three, and a null paymentType hides both labels and the divider.
     */
    public void setPaymentType(PaymentType paymentType) {
        boolean dividerVisible = false;
        if (null == paymentType){
            mPayInCash.setVisibility(GONE);
            mElectronicPayment.setVisibility(GONE);
        } else {
            if (paymentType.cash) {
                mPayInCash.setVisibility(VISIBLE);
                dividerVisible = true;
            } else {
                mPayInCash.setVisibility(GONE);
            }

            if (paymentType.onlinePay) {
                mElectronicPayment.setVisibility(VISIBLE);
                dividerVisible = true;
            } else {
                mElectronicPayment.setVisibility(GONE);
            }
        }
        mLabelDivider.setVisibility(dividerVisible ? VISIBLE : GONE);
    }

    public void setDistance(float distance) {
        // The distance is formatted by TextFormat.CountFormatter and placed into the
        // format_away_from_you string resource.
        final String formattedDistance = TextFormat.CountFormatter.formatCount(distance);
        mDistance.setText(getContext().getString(R.string.format_away_from_you, formattedDistance));
    }
}
