/*
 * Opens a PlateKeyboard on each click, preloaded with the text already in the fragment's input,
 * and writes the plate picked on the keyboard back into that input.
 */
package com.dortatec.app.account.vehicle;

import android.view.View;

import com.dortatec.app.vehicle.keyboard.OnVehiclePickListener;
import com.dortatec.app.vehicle.keyboard.PlateKeyboard;

/**
 * 点击车牌输入框：用车牌键盘输入.
 */
class InputClickListener implements View.OnClickListener {

    private final VehicleInputFragment fragment;

    InputClickListener(VehicleInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A new keyboard is built for every click, so no plate or listener carries over from an
        // earlier one.
        final PlateKeyboard keyboard = new PlateKeyboard();
        keyboard.attach(fragment.getActivity(), fragment.getFragmentManager());
        keyboard.setPlateNumber(fragment.mInput.getText().toString());
        keyboard.setOnVehiclePickListener(new OnVehiclePickListener() {
            @Override
            public void onPick(String plate) {
                fragment.mInput.setText(plate);
            }
        });
        keyboard.show();
    }
}
