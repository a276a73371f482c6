/*
 * A screen for logging in with a mobile number and password, which wires layout clicks to a view
 * object and a presenter built around that view. Clicks on close, forgot, login and register lead
 * to finishing, opening password reset, presenter.login and the view's registration jump.
 * onDestroy releases the presenter before the activity is torn down.
 */
package com.dortatec.app.account.login.account;

import android.os.Bundle;
import android.view.View;

import com.dortatec.app.R;
import com.dortatec.app.account.login.resetpassword.ResetPasswordActivity;
import com.dortatec.widget.BaseActivity;

/**
 * 以账号登录界面。
 */
public class LoginAccountActivity extends BaseActivity {

    /**
     * Built with the field, before onCreate. init runs only after setContentView, so the view
     * lookups inside it can find the layout's views.
     */
    private final LoginAccountView loginView = new LoginAccountViewImpl(this);

    private final LoginAccountPresenter presenter = new LoginAccountPresenter.LoginAccountPresenterImpl(loginView);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_account);
        /*初始化*/
        loginView.init(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.forgot:
                startActivity(ResetPasswordActivity.class);
                break;
            case R.id.login:
                presenter.login();
                break;
            case R.id.register:
                loginView.startRegister();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }
}
