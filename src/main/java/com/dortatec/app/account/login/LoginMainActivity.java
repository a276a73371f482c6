/*
 * Shows the login form (mobile and password fields, commit, forgot-password, register and close
 * controls). onCreate reads the "request-login" and "enable-visitor" extras, then initView sets
 * validation rules and listeners and creates the AccountStorage that onResume reads to prefill the
 * saved mobile. Text watchers and onResume both lead to updateCommitState, which enables the
 * commit button only while both fields hold text. onActivityResult saves a mobile returned by
 * another screen, so the resume that follows shows it.
 */
package com.dortatec.app.account.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.yoojia.fast.c.a_2;
import com.github.yoojia.fireeye.StaticPattern;
import com.dortatec.api.ApiCallback;
import com.dortatec.app.R;
import com.dortatec.app.account.LoginListener;
import com.dortatec.app.storage.AccountStorage;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.app.support.ValidationErrorHandler;
import com.dortatec.widget.BaseActivity;

public class LoginMainActivity extends BaseActivity {

    private final static String TAG = LoginMainActivity.class.getSimpleName();

    @a_2(a = R.id.mobile)
    TextView mMobileInput;

    @a_2(a = R.id.password)
    TextView mPasswordInput;

    @a_2(a = R.id.login_commit)
    Button mCommitButton;

    @a_2(a = R.id.forgot)
    private View mForgotPassword;

    @a_2(a = R.id.register)
    private View mRegister;

    @a_2(a = R.id.close)
    private ImageView mCloseButton;

    AccountStorage mAccountStore;

    final LoginListener mLoginListener = new LoginListenerImpl(this);

    final ApiCallback mApiCallback = new LoginApiCallback(this);

    public static void start(Activity packageContext) {
        com.github.yoojia.fast.b.d.a(packageContext, LoginMainActivity.class, new LoginStartCallback());
    }

    /**
     * Starts the screen from any Context. FLAG_ACTIVITY_NEW_TASK is required when the context is
     * not an Activity. Both extras are set true, so the close button is shown and the close
     * listener receives visitor mode enabled.
     */
    public static void start(Context packageContext) {
        Intent intent = new Intent(packageContext, LoginMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("request-login", true);
        intent.putExtra("enable-visitor", true);
        packageContext.startActivity(intent);
    }

    /**
     * 显示登录视图，必须首先执行
     */
    private void initView(final boolean flagLogin, final boolean flagVisitor) {
        // The status bar treatment is applied only when the screen was not opened with
        // request-login.
        if (!flagLogin) {
            applyStatusBar();
        }
        // The store is created here, not in a field initializer, and onResume reads it, so
        // initView must run from onCreate before the first resume.
        mAccountStore = new AccountStorage(this);
        // The same validator instance goes to CommitClickListener. That listener therefore has the
        // required and mobile-format rules registered below, and errors are reported through
        // ValidationErrorHandler.
        final com.github.yoojia.fireeye.a_2 fv = new com.github.yoojia.fireeye.a_2(this, new ValidationErrorHandler(this));
        fv.a(mMobileInput,
                StaticPattern.Required.setMessage(R.string.valid_mobile_required),
                StaticPattern.Mobile.setMessage(R.string.valid_mobile_invalid));
        fv.a(mPasswordInput,
                StaticPattern.Required.setMessage(R.string.valid_login_password_required));
        mCommitButton.setOnClickListener(new CommitClickListener(this, fv));
        mForgotPassword.setOnClickListener(new ForgotClickListener(this));
        mRegister.setOnClickListener(new RegisterClickListener(this));
        // The close button is visible only when request-login was set; otherwise it takes no space
        // at all (GONE).
        mCloseButton.setVisibility(flagLogin ? View.VISIBLE : View.GONE);
        mCloseButton.setOnClickListener(new CloseClickListener(this, flagVisitor));
        // One InputWatcher instance is shared by both fields, and the mobile field also gets its
        // own MobileWatcher.
        InputWatcher inputWatcher = new InputWatcher(this);
        mMobileInput.addTextChangedListener(inputWatcher);
        mMobileInput.addTextChangedListener(new MobileWatcher(this));
        mPasswordInput.addTextChangedListener(inputWatcher);
    }

    final void updateCommitState() {
        // TextUtils.isEmpty counts null as empty too. For example, mobile "13800000000" with an
        // empty password leaves the button disabled.
        if (TextUtils.isEmpty(mMobileInput.getText()) || TextUtils.isEmpty(mPasswordInput.getText())) {
            mCommitButton.setEnabled(false);
        } else {
            mCommitButton.setEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with data is handled here: its "extra-data" string is saved as the
        // mobile. Android runs onActivityResult before onResume, so the resume then fills the
        // field. Any other result goes to the superclass.
        if (resultCode == RESULT_OK && data != null) {
            String mobile = data.getStringExtra("extra-data");
            new AccountStorage(this).saveMobile(mobile);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        com.github.yoojia.fast.c.b.a(this);
        final Intent intent = getIntent();
        boolean flagLogin = false;
        boolean flagVisitor = false;
        // A missing intent leaves both flags false. Any exception while reading the extras shows
        // warning_illegal_data and finishes the activity without calling initView.
        try {
            if (intent != null) {
                flagLogin = intent.getBooleanExtra("request-login", false);
                flagVisitor = intent.getBooleanExtra("enable-visitor", false);
            }
        } catch (Exception e) {
            MessageProxy.showMessage(this, R.string.warning_illegal_data);
            finish();
            return;
        }
        initView(flagLogin, flagVisitor);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A saved mobile prefills the field and moves focus to the password. Without one, the
        // password is cleared. The explicit updateCommitState then matches the button to the text
        // set here.
        final String mobile = mAccountStore.getMobile();
        if (!TextUtils.isEmpty(mobile)) {
            mMobileInput.setText(mobile);
            mPasswordInput.requestFocus();
        } else {
            mPasswordInput.setText(null);
        }
        updateCommitState();
    }

}
