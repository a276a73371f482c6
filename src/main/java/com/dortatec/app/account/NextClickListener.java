/*
 * Click handler that delegates straight to MobileVerifyFragment.submitVerify with no checks of its
 * own.
 */
package com.dortatec.app.account;

import android.view.View;

/**
 * 提交验证码.
 */
class NextClickListener implements View.OnClickListener {

    private final MobileVerifyFragment fragment;

    NextClickListener(MobileVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submitVerify();
    }
}
