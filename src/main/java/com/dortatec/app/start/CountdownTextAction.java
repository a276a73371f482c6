/*
 * Rx action that writes a seconds count into the start screen's skip view using the format_skip
 * string.
 */
package com.dortatec.app.start;

import com.dortatec.app.R;

import rx.functions.Action1;

class CountdownTextAction implements Action1 {
    final StartActivity activity;

    CountdownTextAction(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object aLong) {
        // The Long cast throws if anything else is emitted.
        setCountdownText((Long) aLong);
    }

    public void setCountdownText(Long remainingSeconds) {
        activity.skipView.setText(activity.getString(R.string.format_skip, remainingSeconds));
    }

}
