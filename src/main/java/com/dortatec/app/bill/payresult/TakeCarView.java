/*
 * Renders the take-car flow inside the screen's top container by swapping in one layout per state:
 * taking car, success with the car's position, or failure. bind stores the activity, plate, park
 * id and whether titles may change, and must precede every other call. Countdown widgets are bound
 * only from the success layout. That is enough because the presenter starts the countdown only
 * after success; the visible and invalid callbacks do nothing.
 */
package com.dortatec.app.bill.payresult;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortatec.app.R;
import com.dortatec.app.support.TextFormat;
import com.dortatec.widget.BaseActivity;

/**
 * 取车倒计时
 */
interface TakeCarView extends CountDownView {

    class Impl implements TakeCarView {
        @BindView(R.id.car_position) TextView mPosition;
        @BindView(R.id.count_down) TextView mCountDown;
        @BindView(R.id.take_car_tip) TextView mTakeCarTip;

        private BaseActivity activity;
        private ViewGroup topContainer;
        private String plate;
        private String parkId;
        private boolean showTitle;

        @Override
        public void bind(BaseActivity activity, String plate, String parkId, boolean showTitle) {
            this.activity = activity;
            this.plate = plate;
            this.parkId = parkId;
            this.showTitle = showTitle;
            // The container is looked up once here and reused by every state method.
            topContainer = activity.findViewById(R.id.top_container);
        }

        @Override
        public String getParkId() {
            return parkId;
        }

        @Override
        public String getPlate() {
            return plate;
        }

        @Override
        public void showTakingCar() {
            if (showTitle) {
                activity.setTitle(R.string.title_taking_car);
            }
            // Clearing first keeps exactly one state layout in the container; View.inflate with a
            // root attaches the new layout to it.
            topContainer.removeAllViews();
            View.inflate(activity, R.layout.part_taking_car, topContainer);
        }

        @Override
        public void showTakeCarSuccess(String position) {
            if (showTitle) {
                activity.setTitle(R.string.title_take_car_success);
            }
            topContainer.removeAllViews();
            View.inflate(activity, R.layout.part_take_car_success, topContainer);
            // Binding after inflation points the three fields at the freshly inflated success
            // views.
            ButterKnife.bind(this, topContainer);
            mPosition.setText(position);
        }

        @Override
        public void showCountDownVisible() {
        }

        @Override
        public void updateCountDown(int countDown) {
            mCountDown.setText(TextFormat.DateTimeFormatter.formatMinutes(countDown));
        }

        @Override
        public void showCountDownInvalid() {
        }

        @Override
        public void showTimeout() {
            // Timeout keeps the shown position but tints the container red, hides the counter and
            // swaps the tip; the activity title is left alone.
            topContainer.setBackgroundResource(R.color.theme_red);
            mCountDown.setVisibility(View.GONE);
            mTakeCarTip.setText(R.string.take_car_timeout);
        }

        @Override
        public void showTakeCarFailure() {
            if (showTitle) {
                activity.setTitle(R.string.title_take_car_failure);
            }
            topContainer.removeAllViews();
            View.inflate(activity, R.layout.part_take_car_failure, topContainer);
        }
    }

    String getParkId();
    String getPlate();
    void bind(BaseActivity activity, String plate, String parkId, boolean showTitle);
    void showTakingCar();
    void showTakeCarFailure();
    void showTakeCarSuccess(String carPosition);
}
