/*
 * Callbacks through which the auto pay presenter reports an accepted plate or a message to show.
 */
package com.dortatec.app.vehicle.bind.autopay;

import com.dortatec.app.support.CompleteCallback;

interface AutoPayView extends CompleteCallback {
    void onAutoPayAccepted(String number);

    void showMessageDialog(String message);
}
