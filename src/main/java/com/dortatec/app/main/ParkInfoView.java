/*
 * Shows a selected park's details in a bottom sheet: free spaces, name, payment type, distance and
 * three charging values. attach binds the views to the activity, installs a touch filter on the
 * info panel and looks up the scroll behavior of the bottom layout, so it must run before showPark
 * or hide. showPark stores the park, fills the fields and calls the behavior's collapse(). A null
 * park, or hide, calls its hide() instead.
 */
package com.dortatec.app.main;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortatec.api.service.bill.objects.PaymentType;
import com.dortatec.api.service.park.objects.ChargingRules;
import com.dortatec.api.service.park.objects.Park;
import com.dortatec.api.service.park.objects.ParkStaticInfo;
import com.dortatec.app.R;
import com.dortatec.app.main.behaviors.ScrollLayoutBehavior;
import com.dortatec.app.parks.list.ParkPaymentDistanceView;
import com.dortatec.app.support.ActivityAware;
import com.dortatec.app.support.TextFormat;

interface ParkInfoView extends ActivityAware {
    void showPark(Park park);

    void hide();

    Park getPark();

    class Impl implements ParkInfoView {

        @BindView(R.id.empty)
        TextView mEmpty;
        @BindView(R.id.bottom_layout)
        FrameLayout mBottomLayout;
        @BindView(R.id.park_info_shadow)
        View mShadowView;
        @BindView(R.id.park_info)
        View mParkInfo;
        @BindView(R.id.navigate_layout)
        View mNavigateLayout;
        @BindView(R.id.park_name)
        TextView mParkName;
        @BindView(R.id.payment_distance)
        ParkPaymentDistanceView mPaymentDistanceView;

        @BindView(R.id.free_time)
        ChargingFieldView mFreeTime;
        @BindView(R.id.starting_price)
        ChargingFieldView mStartingPrice;
        @BindView(R.id.caps_all_day)
        ChargingFieldView mCapsAllDay;
        /**
         * Set in attach; showPark and hide both go through it.
         */
        ScrollLayoutBehavior<FrameLayout> scrollBehavior;

        private Park park;
        private boolean expanded;

        @Override
        public void attach(final Activity activity) {
            ButterKnife.bind(this, activity);

            mParkInfo.setOnTouchListener(new View.OnTouchListener() {
                // Distance in pixels a touch may move and still count as a tap, scaled for the
                // device.
                private final int touchSlop = ViewConfiguration.get(activity)
                        .getScaledTouchSlop();
                private float downY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true on release keeps the panel's own click from firing after a
                    // drag; e.g. with a 16 px slop, a press at y 100 released at y 130 moves 30 px
                    // and is consumed. Every other event returns false and reaches the view.
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            downY = event.getY();
                            break;
                        case MotionEvent.ACTION_UP:
                            // 抬起时移动距离达到阈值则消费事件
                            if (Math.abs(event.getY() - downY) >= touchSlop) {
                                return true;
                            }
                            break;
                    }
                    return false;
                }
            });

            scrollBehavior = ScrollLayoutBehavior.from(mBottomLayout);
        }

        @Override
        public void showPark(Park park) {
            // Stored before the null check, so getPark returns null once the sheet is hidden this
            // way.
            this.park = park;

            if (null == park) {
                hide();
                return;
            }

            setExpanded(true);

            final Park.SpaceInfo space = park.space;
            // A missing space block clears the count text instead of showing a number.
            mEmpty.setText(null == space ? null : String.valueOf(space.empty));
            final ParkStaticInfo staticInfo = park.staticInfo;
            mParkName.setText(staticInfo.name);

            PaymentType paymentType = park.payment;
            mPaymentDistanceView.setPaymentType(paymentType);
            mPaymentDistanceView.setDistance(park.distance);

            ChargingRules chargingRules = park.chargingRules;
            // Without charging rules all three fields are cleared; otherwise free time is shown as
            // a plain number and both prices go through the whole-amount money formatter.
            if (null == chargingRules) {
                mFreeTime.setValue(null);
                mStartingPrice.setValue(null);
                mCapsAllDay.setValue(null);
            } else {
                mFreeTime.setValue(String.valueOf(chargingRules.freeTime));
                mStartingPrice.setValue(TextFormat.MoneyFormatter.formatWholeAmount(chargingRules.startingPrice));
                mCapsAllDay.setValue(TextFormat.MoneyFormatter.formatWholeAmount(chargingRules.caps));
            }
        }

        @Override
        public void hide() {
            setExpanded(false);
        }

        private void setExpanded(boolean expanded) {
            this.expanded = expanded;
            if (expanded) {
                scrollBehavior.collapse();
            } else {
                scrollBehavior.hide();
            }
        }

        @Override
        public Park getPark() {
            return park;
        }

    }

}
