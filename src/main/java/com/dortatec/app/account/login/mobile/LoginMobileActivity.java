/*
 * The entry login screen, offering SMS-code login, a switch to account login, and WeChat login.
 * Next sends the mobile and code to loginPresenter. The WeChat path starts authorization, reads
 * the result in onResume and passes the code to wechatLoginPresenter; the navigator then either
 * completes login or opens BindMobileActivity. Results from the bind and account screens come back
 * in onActivityResult, and all three presenters are destroyed in onDestroy.
 */
package com.dortatec.app.account.login.mobile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dortatec.app.AppSession;
import com.dortatec.app.R;
import com.dortatec.app.account.login.account.LoginAccountActivity;
import com.dortatec.app.account.verifymobile.AbstractMobileVerifyActivity;
import com.dortatec.app.main.MainActivity;
import com.dortatec.app.storage.AccountStorage;

/**
 * 以手机号和验证码登录界面。
 */
public class LoginMobileActivity extends AbstractMobileVerifyActivity {

    // 关闭按钮
    private View closeButton;
    private final LoginMobileView view = new LoginMobileView.LoginMobileViewImpl(this);
    private final LoginMobilePresenter loginPresenter = new LoginMobilePresenter.LoginMobilePresenterImpl(view);
    /**
     * wechatLoginPresenter is declared further down but is read only when the callback runs, long
     * after every field has been initialized.
     */
    private final WeChatAuthView wechatAuthView = new WeChatAuthView.WeChatAuthViewBase(this) {
        @Override
        public void onAuthSucceeded(final String code) {
            wechatLoginPresenter.loginWithCode(code);
        }
    };
    private final WeChatAuthPresenter wechatAuthPresenter = new WeChatAuthPresenter.WeChatAuthPresenterImpl(wechatAuthView);
    /**
     * The navigator and the SMS view both extend LoginMobileViewBase, so WeChat and SMS login
     * share completeLogin.
     */
    private final LoginMobileNavigator navigator = new LoginMobileNavigator.LoginMobileNavigatorImpl(this);
    private final WeChatLoginPresenter wechatLoginPresenter = new WeChatLoginPresenter.WeChatLoginPresenterImpl(navigator);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_mobile;
    }

    @Override
    protected int ensureLoadingDialog() {
        return R.id.commit;
    }

    private void initViews() {
        closeButton = findViewById(R.id.close);
        // The close button shows only when the intent carries request-login as true, which both
        // factory intents below set.
        final boolean loginByRequest = getIntent().getBooleanExtra(EXTRA_REQUEST_LOGIN, false);
        closeButton.setVisibility(loginByRequest ? View.VISIBLE : View.GONE);

        final AccountStorage userStorage = new AccountStorage(this);
        // Pre-fills the mobile saved by the last successful login.
        setMobile(userStorage.getMobile());
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                exitLogin();
                break;
            case R.id.login_with_account:
                // Opened for a result, so a successful account login (RESULT_OK) also closes this
                // screen.
                startActivityForResult(new Intent(this, LoginAccountActivity.class), REQ_LOGIN_WITH_ACCOUNT);
                break;
            case R.id.login_with_wechat:
                wechatAuthPresenter.startAuth(this);
                break;
        }
    }

    private void exitLogin() {
        // With enable-visitor set, closing goes to MainActivity before finishing; otherwise the
        // screen only finishes.
        final boolean enableVisitor = getIntent().getBooleanExtra(EXTRA_ENABLE_VISITOR, false);
        if (enableVisitor) {
            MainActivity.toMainActivity(this);
        }
        finish();
    }

    @Override
    protected void onNextClicked() {
        loginPresenter.login(getMobile(), getVerifyCode());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume because the WeChat response comes back while this screen is in
        // the background. Nothing happens until startAuth has created the API.
        wechatAuthPresenter.handleAuthResult();
    }

    @Override
    protected void onDestroy() {
        wechatLoginPresenter.destroy();
        loginPresenter.destroy();
        wechatAuthPresenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == REQ_BIND_MOBILE) {
            // 绑定手机号未完成时清除登录凭证；完成时已进入主界面
            if (resultCode != RESULT_OK) {
                // Clears the token that onLoginResult set, so an unfinished binding leaves no
                // session token in AppSession.
                AppSession.setToken(null);
            } else {
                finish();
            }
        } else if (requestCode == REQ_LOGIN_WITH_ACCOUNT) {
            // 以账号登录结果：成功登录
            if (resultCode == RESULT_OK) {
                finish();
            }
        } else {
            // Any other request code is passed on to AbstractMobileVerifyActivity.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private static final String EXTRA_ENABLE_VISITOR = "enable-visitor";
    private static final String EXTRA_REQUEST_LOGIN = "request-login";
    /**
     * Request codes for the two screens opened for a result. REQ_BIND_MOBILE is package-visible
     * because LoginMobileNavigator starts that screen.
     */
    private static final int REQ_LOGIN_WITH_ACCOUNT = 5189;
    static final int REQ_BIND_MOBILE = 5187;

    /**
     * 请求登录，界面显示关闭按钮。
     *
     * @param context Context
     */
    public static Intent loginWithClosableIntent(Context context) {
        Intent intent = new Intent(context, LoginMobileActivity.class);
        intent.putExtra(EXTRA_REQUEST_LOGIN, true);
        return intent;
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so that a non-activity context can start it. It also enables
     * both the close button and the visitor exit.
     */
    public static Intent restartToLoginIntent(Context context) {
        final Intent intent = new Intent(context, LoginMobileActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_REQUEST_LOGIN, true);
        intent.putExtra(EXTRA_ENABLE_VISITOR, true);
        return intent;
    }
}
