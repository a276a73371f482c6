/*
 * Clears the preset amount selection after each text change, but only while the amount field has
 * focus, so text set while it lacks focus, such as a preset copied in, keeps the selection.
 */
package com.dortatec.app.account.wallet;

import android.text.Editable;

import com.dortatec.app.support.SimpleTextWatcher;

/**
 * 手动输入金额时取消预设金额的选择.
 */
class PrepayInputWatcher extends SimpleTextWatcher {

    private final PrepayInputActivity activity;

    PrepayInputWatcher(PrepayInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.mInput.getEditText().hasFocus()) {
            activity.mRadioGroup.clearCheck();
        }
    }
}
