/*
 * Receives the version check result. For any status other than 0 it tells the user the installed
 * version is the latest; status 0 shows no message here.
 */
package com.dortatec.app.setting;

import com.dortatec.app.R;
import com.dortatec.app.support.MessageProxy;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * 检查更新的结果：没有新版本（状态不为 0）时提示已是最新版本.
 */
class UpdateListener implements UmengUpdateListener {

    private final MoreActivity activity;

    UpdateListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        if (updateStatus != 0) {
            MessageProxy.showMessage(activity, R.string.msg_version_latest);
        }
    }
}
