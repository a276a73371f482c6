/*
 * Adapts the registration success screen to the login view contract. init reads the mobile and
 * password from the launching intent and wires the enter-app button to the abstract click hook.
 * The getters return those values as login credentials, and input is always reported valid. Login
 * success saves the token to account storage and sets it on AppSession.
 */
package com.dortatec.app.account.register.success;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dortatec.app.AppSession;
import com.dortatec.app.R;
import com.dortatec.app.account.login.account.LoginAccountView;
import com.dortatec.app.storage.AccountStorage;

@SuppressWarnings("ConstantConditions")
abstract class RegisterSuccessCallback implements LoginAccountView {

    /**
     * Null until init runs; onLoginSuccess before init fails with a NullPointerException.
     */
    private AccountStorage sessionStore;
    private String mobile;
    private String password;

    @Override
    public void onLoginSuccess(String authToken) {
        sessionStore.saveSession(authToken);
        AppSession.setToken(authToken);
    }

    @Override
    public void clearPassword() {
      // Don't care.
    }

    @Override
    public void startRegister() {
      // Don't care.
    }

    @Override
    public void init(Activity activity) {
        sessionStore = new AccountStorage(activity);
        Intent intent = activity.getIntent();
        // Same keys that RegisterView puts on the intent; either is null if absent.
        mobile = intent.getStringExtra("extra-data");
        password = intent.getStringExtra("extra-data2");
        activity.findViewById(R.id.enter_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEnterAppClick();
            }
        });
    }

    @Override
    public String getMobile() {
        return mobile;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public boolean isInputValid() {
        // Nothing is typed on this screen, so the credentials are passed on without checks.
        return true;
    }

    /**
     * Implemented by the activity to start login when the button is pressed.
     */
    abstract void onEnterAppClick();
}
