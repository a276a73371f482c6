/*
 * Rx action that makes the start screen's skip view visible; the activity must have set skipView
 * first.
 */
package com.dortatec.app.start;

import android.view.View;

import rx.functions.Action0;

class ShowSkipButtonAction implements Action0 {
    final StartActivity activity;

    ShowSkipButtonAction(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        activity.skipView.setVisibility(View.VISIBLE);
    }

}
