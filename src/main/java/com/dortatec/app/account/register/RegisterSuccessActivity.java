/*
 * Shows the screen that follows a successful registration, with the mobile number and password
 * passed in the launching intent under "extra-mobile" and "extra-pass". onCreate sets the layout
 * and title, hides the back arrow, creates the account storage and attaches listeners to the back
 * action and the enter-app button. The login and profile listeners are built with this activity
 * when the activity object is constructed.
 */
package com.dortatec.app.account.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dortatec.app.R;
import com.dortatec.app.storage.AccountStorage;
import com.dortatec.app.account.LoginListener;
import com.dortatec.app.account.profile.ProfileRefreshListener;
import com.dortatec.widget.TitleBarActivity;

public class RegisterSuccessActivity extends TitleBarActivity {

    String mobile, password;
    AccountStorage presenter;

    ////

    final LoginListener accountListener = new AutoLoginListener(this);
    final ProfileRefreshListener profileListener = new ProfileLoadedListener(this, false);

    ////

    public static void start(Activity activity, String mobile, String password){
        // Anything that reads the credentials from this intent must use these same two extra keys.
        Intent intent = new Intent(activity, RegisterSuccessActivity.class);
        intent.putExtra("extra-mobile", mobile);
        intent.putExtra("extra-pass", password);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_success);
        setTitle(R.string.name_title_success);
        setBackVisible(false);
        presenter = new AccountStorage(this);
        setOnBackClickListener(new BackClickListener(this));
        findViewById(R.id.enter_app).setOnClickListener(new EnterAppClickListener(this));
    }

}
