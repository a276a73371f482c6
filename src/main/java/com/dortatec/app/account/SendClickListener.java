/*
 * Click handler that starts the send flow only when the form validator passes.
 */
package com.dortatec.app.account;

import android.view.View;

import com.github.yoojia.fireeye.FormValidator;

/**
 * 手机号校验通过后查询手机号并发送验证码.
 */
class SendClickListener implements View.OnClickListener {

    private final MobileVerifyFragment fragment;
    private final FormValidator validator;

    SendClickListener(MobileVerifyFragment fragment, FormValidator validator) {
        this.fragment = fragment;
        this.validator = validator;
    }

    @Override
    public void onClick(View v) {
        // Inputs are disabled and the dialog shown before the request, so a second tap cannot send
        // again; the reply callbacks restore them. Nothing happens when validator.a() returns
        // false.
        if (validator.a()) {
            fragment.setInputsEnabled(false);
            fragment.loadingDialog.show();
            fragment.requestSmsCode();
        }
    }
}
