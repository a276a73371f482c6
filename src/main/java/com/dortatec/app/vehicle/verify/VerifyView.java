/*
 * Verification view contract: completion from CompleteCallback plus a success notice.
 */
package com.dortatec.app.vehicle.verify;

import com.dortatec.app.support.CompleteCallback;

interface VerifyView extends CompleteCallback {

    // 信息提交成功
    void onVerifySuccess();
}
