/*
 * Callbacks the auto-pay presenter calls with a limit after querying it or after a successful
 * update.
 */
package com.dortatec.app.wallet.autopay;

import com.dortatec.app.support.CompleteCallback;

interface AutoPayView extends CompleteCallback {
    void onLimitQueried(final int value);

    void onLimitSetSuccess(final int limit);
}
