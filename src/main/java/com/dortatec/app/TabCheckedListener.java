/*
 * Forwards each radio-group selection to MainActivity.selectTab, passing the checked button's view
 * id.
 */
package com.dortatec.app;

import android.widget.RadioGroup;

/**
 * 点击标签栏时切换标签页.
 */
class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {

    private final MainActivity activity;

    TabCheckedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // clearCheck() also reports here, with -1.
        if (checkedId != -1) {
            activity.selectTab(checkedId);
        }
    }
}
