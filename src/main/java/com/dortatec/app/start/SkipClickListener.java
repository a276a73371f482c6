/*
 * Skip-button handler: it requests StartActivity's permissions at once and cancels the given
 * subscription, if it is still active, so its pending work does not also run.
 */
package com.dortatec.app.start;

import android.view.View;

import rx.Subscription;

class SkipClickListener implements View.OnClickListener {

    final StartActivity activity;
    final Subscription subscription;

    SkipClickListener(StartActivity activity, Subscription subscription) {
        this.activity = activity;
        this.subscription = subscription;
    }

    @Override
    public void onClick(View v) {
        activity.requestStoragePermission();
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
