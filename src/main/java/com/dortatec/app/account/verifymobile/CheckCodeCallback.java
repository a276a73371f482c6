/*
 * Callback for the SMS code check: onCheckSucceeded on success, plus onComplete inherited from
 * CompleteCallback.
 */
package com.dortatec.app.account.verifymobile;

import com.dortatec.app.support.CompleteCallback;

interface CheckCodeCallback extends CompleteCallback {
    void onCheckSucceeded();
}
