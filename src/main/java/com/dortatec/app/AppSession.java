/*
 * Process-wide static store for the user's token, phone number and cached account, level, wallet,
 * auto-pay and push settings. The token decides isLoggedIn and is what PROVIDER returns when
 * requests ask for a session, and clearing it resets the cached account data in one step. Fields
 * are volatile so a value written on one thread is visible on others, though each field is read
 * and written independently.
 */
package com.dortatec.app;

import com.dortatec.api.SessionProvider;
import com.dortatec.api.service.account.info.LevelInfo;
import com.dortatec.api.service.account.info.Profile;
import com.dortatec.api.service.wallet.objects.BalanceInfo;
import com.dortatec.app.location.LocationUtils;
import com.dortatec.app.storage.LocationStorage;
import com.dortatec.app.support.MaskUtils;

/**
 * 当前用户的登录会话和账户信息.
 */
public final class AppSession {

    private static volatile String token;
    private static volatile String mobile;
    private static volatile Profile accountInfo;
    private static volatile LevelInfo account;
    private static volatile BalanceInfo wallet;
    private static volatile int autoPayAmount;
    private static volatile boolean pushEnabled;

    /**
     * 请求时读取的会话ID.
     */
    static final SessionProvider PROVIDER = new SessionProvider() {
        @Override
        public String getSessionId() {
            return token;
        }
    };

    private AppSession() {
    }

    public static boolean isLoggedIn() {
        return token != null;
    }

    public static String getToken() {
        return token;
    }

    /**
     * @param token 会话ID；null 表示退出登录，同时清除账户信息
     */
    public static void setToken(String token) {
        AppSession.token = token;
        // Logout resets every cached account field to its default; mobile is left as is.
        if (token == null) {
            accountInfo = null;
            account = null;
            wallet = null;
            autoPayAmount = 0;
            pushEnabled = false;
        }
    }

    public static String getMobile() {
        return mobile;
    }

    public static void setMobile(String mobile) {
        AppSession.mobile = mobile;
    }

    /**
     * 隐藏中间四位的手机号.
     */
    public static String getEncodedMobile() {
        return mobile == null ? null : MaskUtils.maskPhone(mobile);
    }

    public static Profile getAccountInfo() {
        return accountInfo;
    }

    public static void setAccountInfo(Profile accountInfo) {
        AppSession.accountInfo = accountInfo;
    }

    public static LevelInfo getAccount() {
        return account;
    }

    public static void setAccount(LevelInfo account) {
        AppSession.account = account;
    }

    public static BalanceInfo getWallet() {
        return wallet;
    }

    public static void setWallet(BalanceInfo wallet) {
        AppSession.wallet = wallet;
    }

    /**
     * 钱包余额（分），未取得时为 0.
     */
    public static int getBalance() {
        // Copied to a local so a concurrent setWallet(null) between the null check and the read
        // cannot throw.
        final BalanceInfo current = wallet;
        return current == null ? 0 : current.balance;
    }

    /**
     * 自动支付限额（分），0 表示未开启.
     */
    public static int getAutoPayAmount() {
        return autoPayAmount;
    }

    public static void setAutoPayAmount(int amount) {
        AppSession.autoPayAmount = amount;
    }

    public static boolean isAutoPayEnabled() {
        // Any amount of zero or below counts as disabled.
        return autoPayAmount > 0;
    }

    public static boolean isPushEnabled() {
        return pushEnabled;
    }

    public static void setPushEnabled(boolean enabled) {
        AppSession.pushEnabled = enabled;
    }

    /**
     * 最近一次定位的用户位置文本，没有时为 null.
     */
    public static String getLocationText() {
        // Reads the stored position from storage on every call; nothing is cached here.
        return LocationUtils.formatLatLng(LocationStorage.getUserGps());
    }
}
