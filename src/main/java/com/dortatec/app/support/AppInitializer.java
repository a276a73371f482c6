/*
 * Registers for push messages using the application context and then starts prefetching account
 * data; both steps run on every call.
 */
package com.dortatec.app.support;

import android.app.Activity;

import com.dortatec.app.account.AccountRefresher;
import com.tencent.android.tpush.XGPushManager;

/**
 * 旧版主界面启动时：注册推送，预取账户数据（余额、银行卡、车辆）.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void init(Activity activity) {
        XGPushManager.registerPush(activity.getApplicationContext());
        AccountRefresher.prefetch();
    }
}
