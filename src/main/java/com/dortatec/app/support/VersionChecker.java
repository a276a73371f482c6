package com.dortatec.app.support;

import com.dortatec.app.R;
import com.dortatec.app.WangApplication;

/**
 * 版本更新检查。服务端没有版本接口，当前版本即最新版本.
 */
public final class VersionChecker {

    private VersionChecker() {
    }

    /**
     * @param manual 用户手动检查时提示结果，自动检查时不提示
     */
    public static void check(boolean manual) {
        if (manual) {
            MessageProxy.showMessage(WangApplication.app(), R.string.msg_version_latest);
        }
    }
}
