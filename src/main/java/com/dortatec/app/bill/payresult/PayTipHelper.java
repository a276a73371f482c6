/*
 * Sets the success screen's left button and tip text from the login state and the cached vehicle
 * list. updateTip picks one case. If the user is not logged in, it offers login. A cached plate
 * that is unverified or failed verification gets a verify offer. An uncached plate gets a bind
 * offer while fewer than five vehicles are cached. Otherwise the button opens the payment record
 * list. The bind case calls the abstract payByPlate, which the subclass supplies; every other
 * button finishes the activity after starting the next screen.
 */
package com.dortatec.app.bill.payresult;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dortatec.api.service.vehicle.objects.ValidationState;
import com.dortatec.api.service.vehicle.objects.Vehicle;
import com.dortatec.app.AppSession;
import com.dortatec.app.R;
import com.dortatec.app.account.login.mobile.LoginMobileActivity;
import com.dortatec.app.cache.list.ListCache;
import com.dortatec.app.vehicle.verify.VehicleVerifyActivity;
import com.dortatec.app.wallet.payrecord.list.PayRecordListActivity;
import com.dortatec.widget.BaseActivity;

import java.util.List;

interface PayTipHelper {

    void updateTip(BaseActivity activity, String plate);

    abstract class PayTipHelperImpl implements PayTipHelper {

        @Override
        public void updateTip(final BaseActivity activity, final String plate) {
            final Button leftButton = activity.findViewById(R.id.left_button);
            final TextView tip = activity.findViewById(R.id.tip);
            if (!AppSession.isLoggedIn()) {
                leftButton.setText(R.string.login_immediately);
                leftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.startActivity(LoginMobileActivity.loginWithClosableIntent(activity));
                        activity.finish();
                    }
                });
                tip.setText(R.string.tip_login_immediately);
            } else if (!TextUtils.isEmpty(plate) && plate.length() < 22) {
                List<Vehicle> vehicles = ListCache.get(Vehicle.class);
                Vehicle vehicle = findVehicle(plate, vehicles);
                if (vehicle != null
                        && (vehicle.status == ValidationState.NO_VALIDATION || vehicle.status == ValidationState.VALIDATION_FAILED)) {
                    leftButton.setText(R.string.verify_immediately);
                    leftButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = VehicleVerifyActivity.newIntent(activity, plate);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    });
                    tip.setText(R.string.tip_verify_immediately);
                } else if (vehicle == null && vehicles.size() < 5) {
                    leftButton.setText(R.string.bind_immediately);
                    leftButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            payByPlate(plate);
                        }
                    });
                    tip.setText(R.string.tip_bind_immediately);
                } else {
                    // Reached when the cached vehicle has any other status, or when the plate is
                    // uncached and five or more vehicles are cached.
                    showCheckBillButton(activity, leftButton);
                }
            } else {
                showCheckBillButton(activity, leftButton);
            }
        }

        /**
         * Only the button changes here; the tip text keeps whatever the layout set.
         */
        private void showCheckBillButton(final BaseActivity activity, Button leftButton) {
            leftButton.setText(R.string.check_bill);
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.startActivity(new Intent(activity, PayRecordListActivity.class));
                    activity.finish();
                }
            });
        }

        /**
         * Linear search that returns the first vehicle whose number equals the plate exactly, or
         * null; equals is called on vehicle.number.
         */
        private static Vehicle findVehicle(final String plate, List<Vehicle> vehicles) {
            for (Vehicle vehicle : vehicles) {
                if (vehicle.number.equals(plate)) {
                    return vehicle;
                }
            }
            return null;
        }

        /**
         * Called only from the bind button; PaySuccessActivity implements it by adding the plate
         * as a vehicle.
         */
        abstract void payByPlate(String plate);
    }
}
