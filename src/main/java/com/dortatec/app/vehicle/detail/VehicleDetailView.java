/*
 * Callbacks through which the vehicle detail presenter reports each request's outcome to the
 * screen, including the failures that require reverting a switch.
 */
package com.dortatec.app.vehicle.detail;

import com.dortatec.api.service.vehicle.objects.AutoLock;
import com.dortatec.app.support.CompleteCallback;

interface VehicleDetailView extends CompleteCallback {
    void onAutoLockSetting(AutoLock autoLock);

    void onSetAutoPaySuccess();

    void onSetAutoPayFailure();

    void onSetLockStateSuccess(String unlockCode);

    void onSetLockStateFailure(String errorMessage);

    void onUnbindSuccess();

}
