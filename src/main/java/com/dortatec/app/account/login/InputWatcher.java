/*
 * Calls updateCommitState after each edit, so the commit button's state follows the current input.
 */
package com.dortatec.app.account.login;

import android.text.Editable;

import com.dortatec.app.support.SimpleTextWatcher;

/**
 * 手机号和密码都填写后才能登录.
 */
class InputWatcher extends SimpleTextWatcher {

    private final LoginMainActivity activity;

    InputWatcher(LoginMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateCommitState();
    }
}
