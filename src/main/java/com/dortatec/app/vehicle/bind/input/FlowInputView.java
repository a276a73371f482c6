/*
 * Callback through which the plate input presenter reports a plate the server accepted.
 */
package com.dortatec.app.vehicle.bind.input;

import com.dortatec.app.support.CompleteCallback;

interface FlowInputView extends CompleteCallback {

    void onNumberAccepted(String number);

}
