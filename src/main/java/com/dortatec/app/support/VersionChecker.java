/*
 * Checks for a newer app version through the Umeng update agent. Each check installs its listener
 * on the agent before asking it to update.
 */
package com.dortatec.app.support;

import com.dortatec.app.R;
import com.dortatec.app.WangApplication;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * 版本更新检查：问友盟更新的 agent，没有新版本（状态不为 0）时，手动检查提示已是最新版本.
 */
public final class VersionChecker {

    private VersionChecker() {
    }

    /**
     * @param manual 用户手动检查时提示结果，自动检查时不提示
     */
    public static void check(final boolean manual) {
        check(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                // Automatic checks never show anything here; a manual check shows the message for
                // every non-zero status.
                if (manual && updateStatus != 0) {
                    MessageProxy.showMessage(WangApplication.app(), R.string.msg_version_latest);
                }
            }
        });
    }

    /**
     * 问友盟更新，结果交给 listener.
     */
    public static void check(UmengUpdateListener listener) {
        // The listener is set before update so this request's result reaches it; a later check
        // replaces it.
        UmengUpdateAgent.setUpdateListener(listener);
        UmengUpdateAgent.update(WangApplication.app());
    }
}
