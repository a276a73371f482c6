/*
 * Displays the leave-time countdown on the payment-success screen. Impl binds its widgets from the
 * activity in attach and shows the remaining seconds through formatMinutes. On timeout it restyles
 * the top section and turns the left button into a back-up-fees action delegated to the abstract
 * onBackUpFees. That button is the same left_button that PayTipHelper configures, so a timeout
 * replaces the text and listener it set.
 */
package com.dortatec.app.bill.payresult;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortatec.app.R;
import com.dortatec.app.support.ActivityAware;
import com.dortatec.app.support.ProgressCallback;
import com.dortatec.app.support.TextFormat;
import com.dortatec.widget.BaseActivity;

/**
 * 离场倒计时
 */
public interface StayTimeView extends CountDownView, ActivityAware, ProgressCallback {

    abstract class Impl extends ProgressCallback.ActivityProgressCallback implements StayTimeView {
        @BindView(R.id.top_container) ViewGroup mTopContainer;
        @BindView(R.id.icon) ImageView mIcon;
        @BindView(R.id.tip_title) TextView mTipTitle;
        @BindView(R.id.count_down) TextView mCountDown;
        @BindView(R.id.count_down_tip) TextView mCountDownTip;
        @BindView(R.id.left_button) Button mLeftButton;

        public Impl(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void attach(Activity activity) {
            // Until attach runs, every bound field is null, so it must precede any countdown
            // callback.
            ButterKnife.bind(this, activity);
        }

        @Override
        public void showCountDownVisible() {
            mCountDown.setVisibility(View.VISIBLE);
            mCountDownTip.setText(R.string.tip_pay_success_and_leave);
        }

        @Override
        public void updateCountDown(int countDown) {
            mCountDown.setText(TextFormat.DateTimeFormatter.formatMinutes(countDown));
        }

        @Override
        public void showCountDownInvalid() {
            // The invalid state still reveals the counter, with placeholder text instead of a
            // time, and shows the normal leave tip.
            mCountDown.setText(R.string.invalid_minute_second);
            mCountDown.setVisibility(View.VISIBLE);
            mCountDownTip.setText(R.string.tip_pay_success_and_leave);
        }

        @Override
        public void showTimeout() {
            // Timeout changes the activity title as well as the top section, unlike TakeCarView,
            // which keeps the title.
            getActivity().setTitle(R.string.title_leaving_timeout);
            mTopContainer.setBackgroundResource(R.color.theme_red);
            mIcon.setImageResource(R.drawable.ic_timeout);
            mTipTitle.setText(R.string.over_limit_time);
            mCountDown.setVisibility(View.GONE);
            mCountDownTip.setText(R.string.tip_over_limit_time);
            mLeftButton.setText(R.string.back_up_fees);
            mLeftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackUpFees();
                }
            });
        }

        abstract void onBackUpFees();
    }
}
