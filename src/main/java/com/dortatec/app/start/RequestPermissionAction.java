/*
 * Rx action that, when invoked, asks StartActivity to request its storage and phone-state
 * permissions.
 */
package com.dortatec.app.start;

import rx.functions.Action0;

class RequestPermissionAction implements Action0 {
    final StartActivity activity;

    RequestPermissionAction(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        activity.requestStoragePermission();
    }
}
