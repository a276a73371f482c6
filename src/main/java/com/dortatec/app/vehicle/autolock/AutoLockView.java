/*
 * Callbacks the auto-lock presenter uses, on top of CompleteCallback, to report a saved setting or
 * to restore the switch after a failed toggle.
 */
package com.dortatec.app.vehicle.autolock;

import com.dortatec.app.support.CompleteCallback;

interface AutoLockView extends CompleteCallback {

    /**
     * 成功后回调
     */
    void onSettingSuccess();

    /**
     * 设置自动锁车失败（自动回退到上一次状态）
     * @param originState 原始状态
     */
    void onToggleAutoLockFailed(boolean originState);

}
