package com.dortatec.app.start;

import android.view.View;

import rx.j;

class SkipClickListener implements View.OnClickListener {

    final StartActivity activity;
    final j subscription;

    SkipClickListener(StartActivity activity, j subscription) {
        this.activity = activity;
        this.subscription = subscription;
    }

    @Override
    public void onClick(View v) {
        // The permission request goes out before the subscription is stopped.
        activity.requestStoragePermission();
        // Unsubscribes only while the subscription is still active.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
