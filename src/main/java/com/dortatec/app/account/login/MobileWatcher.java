/*
 * Clears the password whenever the mobile text changes.
 */
package com.dortatec.app.account.login;

import android.text.Editable;
import android.text.TextUtils;

import com.dortatec.app.support.SimpleTextWatcher;

/**
 * 手机号改动后，已填写的密码不再对应，清空密码.
 */
class MobileWatcher extends SimpleTextWatcher {

    private final LoginMainActivity activity;

    MobileWatcher(LoginMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The emptiness check avoids calling setText on an already empty password, so no extra
        // change event is fired for it.
        if (!TextUtils.isEmpty(activity.mPasswordInput.getText())) {
            activity.mPasswordInput.setText(null);
        }
    }
}
