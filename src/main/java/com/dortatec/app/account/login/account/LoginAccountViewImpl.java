/*
 * Activity-backed view for account login. init looks up the mobile field, the password field and
 * the login button, registers validation rules and text watchers, and pre-fills the saved mobile.
 * The login button stays enabled only while both fields are non-empty. The presenter drives it
 * through showLoginProgress and onComplete. On success, the mobile and token go to AccountStorage
 * and AppSession before SessionHelper.onLogin runs and MainActivity opens.
 */
package com.dortatec.app.account.login.account;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.a.a.b.p;
import com.dortatec.app.AppSession;
import com.dortatec.app.R;
import com.dortatec.app.account.register.RegisterActivity;
import com.dortatec.app.main.MainActivity;
import com.dortatec.app.storage.AccountStorage;
import com.dortatec.app.support.ProgressCallback;
import com.dortatec.app.support.SessionHelper;
import com.dortatec.app.support.SimpleTextWatcher;
import com.dortatec.app.support.ValidationErrorHandler;
import com.dortatec.widget.BaseActivity;

/**
 * 视图层实现。
 */
class LoginAccountViewImpl extends ProgressCallback.ActivityProgressCallback implements LoginAccountView {
    private Button loginButton;
    private TextView mobileInput;
    private TextView passwordInput;
    private AccountStorage userStorage;
    private com.a.a.b.b validator;

    LoginAccountViewImpl(final BaseActivity activity) {
        super(activity);
    }

    @Override
    public void init(final Activity activity) {
        // Must run after setContentView; otherwise these lookups return null and the listeners
        // below fail.
        loginButton = (Button) activity.findViewById(R.id.login);
        mobileInput = (TextView) activity.findViewById(R.id.mobile);
        passwordInput = (TextView) activity.findViewById(R.id.password);
        userStorage = new AccountStorage(activity);

        // The mobile field gets two rules, built with the required and invalid-mobile messages.
        // The password field gets one rule with the required message.
        validator = new com.a.a.b.b();
        validator.a(new ValidationErrorHandler(activity));
        validator.a(mobileInput
                , p.a().a(getString(R.string.valid_mobile_required))
                , p.i().a(getString(R.string.valid_mobile_invalid)));
        validator.a(passwordInput
                , p.a().a(getString(R.string.valid_login_password_required)));

        // A single watcher shared by both fields, so editing either one re-evaluates the login
        // button.
        final SimpleTextWatcher updater = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(final Editable s) {
                updateLoginButton();
            }
        };
        mobileInput.addTextChangedListener(updater);
        mobileInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(final Editable s) {
                // Moves focus to the password field only when the mobile length is exactly 11, for
                // example after typing the 11th digit or pasting an 11-character number.
                if (s.length() == 11) {
                    passwordInput.requestFocus();
                }
            }
        });
        passwordInput.addTextChangedListener(updater);
        // Runs after the watchers are attached, so a stored mobile also updates the button, and
        // moves focus to the password field if it has 11 characters.
        mobileInput.setText(userStorage.getMobile());
    }

    private void updateLoginButton() {
        // If either field is empty the button is disabled. Only emptiness is checked, so
        // whitespace counts as content.
        if (TextUtils.isEmpty(mobileInput.getText())
                || TextUtils.isEmpty(passwordInput.getText())) {
            loginButton.setEnabled(false);
        } else {
            loginButton.setEnabled(true);
        }
    }

    @Override
    public String getMobile() {
        return mobileInput.getText().toString();
    }

    @Override
    public String getPassword() {
        return passwordInput.getText().toString();
    }

    @Override
    public boolean isInputValid() {
        return validator.a();
    }

    @Override
    public void onLoginSuccess(final String token) {
        // Read from the field when the response arrives, so it is whatever the field holds at that
        // moment.
        final String mobile = mobileInput.getText().toString();
        userStorage.saveMobile(mobile);
        userStorage.saveSession(token);
        AppSession.setToken(token);
        AppSession.setMobile(mobile);
        new AccountStorage(getActivity()).saveMobile(mobile);
        // Storage and AppSession are written before finishLogin runs SessionHelper.onLogin and
        // opens MainActivity.
        finishLogin();
    }

    @Override
    public void clearPassword() {
        passwordInput.setText(null);
    }

    @Override
    public void startRegister() {
        // 到注册界面
        Intent intent = new Intent(getActivity(), RegisterActivity.class);
        // The typed mobile travels under the key extra-data to RegisterActivity.
        intent.putExtra("extra-data", getMobile());
        getActivity().startActivity(intent);
    }

    @Override
    public void onComplete() {
        // Undoes what showLoginProgress set: the label goes back to the login name and the button
        // is enabled again.
        loginButton.setText(R.string.name_login);
        loginButton.setEnabled(true);
        hideProgress();
    }

    private String getString(int resId) {
        return getActivity().getString(resId);
    }

    private void finishLogin() {
        final BaseActivity activity = getActivity();
        SessionHelper.onLogin(activity);
        // RESULT_OK lets a caller that used startActivityForResult, such as LoginMobileActivity,
        // finish itself as well.
        activity.setResult(Activity.RESULT_OK);
        MainActivity.toMainActivity(activity);
        activity.finish();
    }

    @Override
    public void showLoginProgress() {
        loginButton.setText(R.string.name_login_process);
        loginButton.setEnabled(false);
        // The button text and disabling take effect at once. The loading tip goes through
        // showLoadingIfAfter with 800 ms.
        getActivity().showLoadingIfAfter(R.string.tip_login_loading, 800);
    }
}
