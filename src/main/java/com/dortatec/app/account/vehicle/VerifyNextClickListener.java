/*
 * Calls fragment.submit only when the validator's a() returns true; a false result ends the click
 * with no request or message from this class.
 */
package com.dortatec.app.account.vehicle;

import android.view.View;

/**
 * 车架号和发动机号校验通过后提交认证.
 */
class VerifyNextClickListener implements View.OnClickListener {

    private final VehicleVerifyFragment fragment;
    private final com.github.yoojia.fireeye.a_2 validator;

    VerifyNextClickListener(VehicleVerifyFragment fragment, com.github.yoojia.fireeye.a_2 validator) {
        this.fragment = fragment;
        this.validator = validator;
    }

    @Override
    public void onClick(View v) {
        if (validator.a()) {
            fragment.submit();
        }
    }
}
