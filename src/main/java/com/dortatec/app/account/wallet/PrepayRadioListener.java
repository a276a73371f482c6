/*
 * Copies the digits of the checked preset's label into the amount field, so a label such as "100
 * yuan" fills in "100".
 */
package com.dortatec.app.account.wallet;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 选择预设金额：金额填入输入框.
 */
class PrepayRadioListener implements RadioGroup.OnCheckedChangeListener {

    private final PrepayInputActivity activity;

    PrepayRadioListener(PrepayInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        final RadioButton button = (RadioButton) group.findViewById(checkedId);
        // A cleared group reports no checked id, so findViewById finds nothing and the field is
        // left as typed.
        if (button != null && button.isChecked()) {
            activity.mInput.getEditText().setText(button.getText().toString().replaceAll("\\D", ""));
        }
    }
}
