/*
 * View side of the vehicle count: it binds a text view from the activity and writes a formatted
 * count into it. attach must run before showVehicleCount, because both the text view and the
 * activity used to format the string come from attach.
 */
package com.dortatec.app.wallet.autopay;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortatec.app.R;
import com.dortatec.app.support.ActivityAware;
import com.dortatec.app.support.LifecycleCallback;

interface AutoPayVehicleView extends ActivityAware, LifecycleCallback {
    void showVehicleCount(final int count);

    class Impl implements AutoPayVehicleView {
        @BindView(R.id.auto_pay_vehicles)
        TextView mAutoPayVehicles;

        private Activity activity;

        @Override
        public void attach(final Activity activity) {
            ButterKnife.bind(this, activity);
            this.activity = activity;
        }

        @Override
        public void showVehicleCount(final int count) {
            mAutoPayVehicles.setText(activity.getString(R.string.format_auto_pay_vehicle_number, count));
        }
    }
}
