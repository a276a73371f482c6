/*
 * Shows or hides a title bar text action that opens plate input, depending on whether the payment
 * tab is hidden.
 */
package com.dortatec.app.payment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dortatec.app.R;
import com.dortatec.app.bill.input.InputVehicleActivity;
import com.dortatec.widget.TitleBarActivity;

/**
 * 缴费标签页没有车辆时，标题栏提供“输入车牌”缴费.
 */
public final class PaymentVisibility {

    private PaymentVisibility() {
    }

    public static void update(final Activity activity, boolean hidden) {
        // The action is shown only when hidden is false, and each call sets a new listener bound
        // to the given activity.
        TitleBarActivity.from(activity).setTextAction(!hidden, R.string.input_vehicle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, InputVehicleActivity.class));
            }
        });
    }
}
