/*
 * Callbacks the account-login presenter uses to read and check input and to report progress and
 * results. As a CompleteCallback, it is also handed to the result subscriber.
 */
package com.dortatec.app.account.login.account;

import android.app.Activity;

import com.dortatec.app.support.CompleteCallback;

public interface LoginAccountView extends CompleteCallback {

    void init(final Activity activity);

    void showLoginProgress();

    void onLoginSuccess(final String token);

    String getMobile();

    String getPassword();

    void clearPassword();

    void startRegister();

    boolean isInputValid();
}
