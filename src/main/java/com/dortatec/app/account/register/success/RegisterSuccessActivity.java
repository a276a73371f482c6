/*
 * Confirms registration and logs the new user in on request. The anonymous callback supplies the
 * mobile and password from the intent, and its enter-app click calls the login presenter. On login
 * success the base callback stores the token, then SessionHelper.onLogin runs and the main
 * activity opens.
 */
package com.dortatec.app.account.register.success;

import android.os.Bundle;

import com.dortatec.app.R;
import com.dortatec.app.account.login.account.LoginAccountPresenter;
import com.dortatec.app.account.login.account.LoginAccountView;
import com.dortatec.app.main.MainActivity;
import com.dortatec.app.support.SessionHelper;
import com.dortatec.widget.BaseActivity;

/**
 * 注册成功Activity.
 */
public class RegisterSuccessActivity extends BaseActivity {

    /**
     * Declared before the presenter, which is built from it; onEnterAppClick reads the presenter
     * field only at click time, by when it is set.
     */
    private final LoginAccountView successView = new RegisterSuccessCallback() {
        @Override
        public void onLoginSuccess(String authToken) {
            // super stores the token before the session helper and navigation run.
            super.onLoginSuccess(authToken);
            SessionHelper.onLogin(RegisterSuccessActivity.this);
            MainActivity.toMainActivity(RegisterSuccessActivity.this);
        }

        @Override
        public void showLoginProgress() {
            // Passes 800 along with the loading tip.
            showLoadingIfAfter(R.string.tip_login_loading, 800);
        }

        @Override
        void onEnterAppClick() {
            presenter.login();
        }

        @Override
        public void onComplete() {
            showLoading(false);
        }
    };

    private final LoginAccountPresenter presenter = new LoginAccountPresenter.LoginAccountPresenterImpl(successView);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_success);
        setTitle(R.string.title_success);
        setActionBarBack(false);
        // Must follow setContentView, because init looks up the enter-app button in the inflated
        // layout.
        successView.init(this);
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }
}
