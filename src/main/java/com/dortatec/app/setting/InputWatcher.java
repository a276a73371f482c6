/*
 * Enables the send button only while the feedback text has at least one non-whitespace character.
 * For example, "  " trims to empty and disables the button.
 */
package com.dortatec.app.setting;

import android.text.Editable;
import android.text.TextUtils;

import com.dortatec.app.support.SimpleTextWatcher;

/**
 * 有反馈内容时才能发送.
 */
class InputWatcher extends SimpleTextWatcher {

    private final FeedbackActivity activity;

    InputWatcher(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.mSend.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
    }
}
