/*
 * Sets up the process at startup: keeps a static reference for app(), configures image loading and
 * the API clients, then restores the saved phone number and session into AppSession. It also owns
 * the return-to-login flow: notifyRestart and notifyInvalidSession both lead to restartToLogin,
 * which runs once until unlockAppRestart clears restartLocked.
 */
package com.dortatec.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dortatec.api.ApiBootstrap;
import com.dortatec.app.account.login.mobile.LoginMobileActivity;
import com.dortatec.app.cache.list.ListCache;
import com.dortatec.app.storage.AccountStorage;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.imageloader.ImageLoaderHelper;

/**
 * 应用入口：初始化网络接口、图片加载和保存的登录会话.
 */
public class WangApplication extends Application {

    private static WangApplication app;

    /**
     * 旧版主界面计算的图片显示宽高（4:3）.
     */
    public static final Point avatarSize = new Point();

    /**
     * 已在重启到登录界面，直到主界面再次启动.
     */
    private static boolean restartLocked;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // 记录存活的界面数量（活动详情据此判断是否为最后一个界面）
        com.githang.android.snippet.b.a.enableAutoManage(this);
        // True for debuggable builds; passed to both client factories.
        final boolean debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        ImageLoaderHelper.initialize(this);
        // 服务器地址和密钥来自设置 res/values/settings.xml
        ApiBootstrap.init(getString(R.string.api_key), getString(R.string.api_base_url),
                AppSession.PROVIDER, ApiBootstrap.createClient(debug));
        ApiBootstrap.initUpload(getString(R.string.api_upload_url), ApiBootstrap.createPlainClient(debug));

        final AccountStorage storage = new AccountStorage(this);
        AppSession.setMobile(storage.getMobile());
        // Restored last; when nothing is saved, setToken(null) also clears the cached account
        // fields.
        AppSession.setToken(storage.loadSession());
    }

    public static Context app() {
        return app;
    }

    /**
     * Returns false when the service is unavailable or there is no active network.
     */
    public static boolean isNetworkAvailable() {
        final ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 退出登录或修改密码后，清除会话并回到短信登录界面.
     */
    public static void notifyRestart() {
        restartToLogin();
    }

    /**
     * 服务端告知会话已失效.
     */
    public static void notifyInvalidSession() {
        // The warning shows only while unlocked, so several requests failing together produce one
        // message.
        if (!restartLocked) {
            MessageProxy.showWarning(app, R.string.msg_session_invalid);
        }
        restartToLogin();
    }

    /**
     * 主界面已启动，允许再次重启到登录界面.
     */
    public static void unlockAppRestart() {
        restartLocked = false;
    }

    private static void restartToLogin() {
        if (restartLocked) {
            return;
        }
        // Set before the work so any further call during the restart returns immediately; only
        // unlockAppRestart clears it.
        restartLocked = true;
        AppSession.setToken(null);
        ListCache.clearAll();
        new AccountStorage(app).clearSessionKeepMobile();
        // Started from the Application context with the intent that LoginMobileActivity builds.
        app.startActivity(LoginMobileActivity.restartToLoginIntent(app));
    }
}
