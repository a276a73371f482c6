/*
 * Launch screen that decides where the app goes first. If the user guide is due, it posts handler
 * message 0 after one second. Otherwise it loads the stored session token into AppSession. An
 * empty token posts message 1 after one second; a non-empty token starts auto-login through the
 * login listener, with a delayed loading dialog.
 */
package com.dortatec.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.github.yoojia.fast.view.ViewInjector;
import com.dortatec.app.account.LoginListener;
import com.dortatec.app.start.UserGuideHelper;
import com.dortatec.app.storage.AccountStorage;
import com.dortatec.widget.LoadingDialog;

public class StartActivity extends Activity {

    /**
     * Set only when auto-login starts; it marks the time the request began.
     */
    long startTime;
    LoadingDialog loadingDialog;

    private final LoginListener accountCallback = new StartLoginListener(this);

    final Handler handler = new Handler(new StartHandlerCallback(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        loadingDialog = new LoadingDialog(this);

        ViewInjector.inject(this);

        if (!UserGuideHelper.shouldShowUserGuide(this)) {
            AccountStorage account = new AccountStorage(this);
            final String token = account.loadSession();
            // The token is stored in AppSession even when it is empty.
            AppSession.setToken(token);
            if (!TextUtils.isEmpty(token)) {
                // 用户本地登陆账号
                startTime = System.currentTimeMillis();
                loadingDialog.setMessage(R.string.tip_loading_hard_delay);
                // The dialog appears only if auto-login is still running after 800 ms.
                loadingDialog.showDelayed(800);
                accountCallback.autoLogin();
            } else {
                // 用户未登陆
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        } else {
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog so it does not outlive the activity.
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
    }
}
