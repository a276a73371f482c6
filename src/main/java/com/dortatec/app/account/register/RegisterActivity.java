/*
 * Hosts registration in two steps. A mobile-verification fragment is seeded from the intent
 * extras. After an SMS code is verified, it is replaced by a password fragment carrying the mobile
 * and code. The password fragment copies those inputs into a view holder that the register
 * presenter reads when submitting.
 */
package com.dortatec.app.account.register;

import android.os.Bundle;
import android.view.View;

import com.dortatec.app.R;
import com.dortatec.app.account.SmsPasswordFragment;
import com.dortatec.app.account.verifymobile.AbstractMobileVerifyFragment;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.widget.template.FragmentSupportActivity;

/**
 * 注册新账号Activity。
 */
public class RegisterActivity extends FragmentSupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_validate_mobile);

        final ValidateMobileFragment fragment = new ValidateMobileFragment();
        // The whole extras bundle is forwarded, so the fragment can read the "extra-data" mobile
        // from it.
        fragment.setArguments(getIntent().getExtras());
        addFragment(fragment);
    }

    /**
     * Called by the verification fragment once the code is accepted; the mobile and code travel to
     * the next fragment as arguments.
     */
    void showSetPassword(String mobile, String smsCode) {
        setTitle(R.string.title_set_password);

        final SetPasswordFragment fragment = new SetPasswordFragment();
        fragment.setMobileArguments(mobile, smsCode, R.string.hint_password_register);
        replaceFragment(fragment);
    }

    @Override
    protected boolean interceptBack() {
        // The first step's title is restored only when the base class reports it consumed the back
        // press; otherwise back proceeds normally.
        if (super.interceptBack()) {
            setTitle(R.string.title_validate_mobile);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 验证手机号码
     */
    public static class ValidateMobileFragment extends AbstractMobileVerifyFragment {
        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            final Bundle args = getArguments();
            if (args != null) {
                // getString yields null when the key is absent.
                setMobile(args.getString("extra-data"));
            }
        }

        @Override
        protected void setSubmitEnabled(boolean enabled) {
            if (enabled) {
                MessageProxy.showWarning(getActivity(), R.string.msg_mobile_exists);
            } else {
                onCheckSucceeded();
            }
        }

        /**
         * The cast requires this fragment to be hosted by RegisterActivity; any other host throws
         * ClassCastException.
         */
        @Override
        protected void onCodeVerified(String mobile, String smsCode) {
            ((RegisterActivity) getActivity()).showSetPassword(mobile, smsCode);
        }
    }

    /**
     * 输入密码。
     */
    public static class SetPasswordFragment extends SmsPasswordFragment {
        /**
         * Holds the mobile, code and password for the presenter, which is created from it on the
         * next line and so must come after it.
         */
        private final RegisterView viewPresenter = new RegisterView.RegisterViewImpl(this);
        private final RegisterPresenter registerPresenter = new RegisterPresenter.RegisterPresenterImpl(viewPresenter);

        @Override
        protected void onPasswordSubmitted(String password) {
            // The password is stored in the holder before registering, because navigateToSuccess
            // later reads it from there for the success screen.
            viewPresenter.setPassword(password);
            registerPresenter.register(password);
        }

        @Override
        protected void onVerifyInput(String mobile, String smsCode) {
            viewPresenter.setMobile(mobile);
            viewPresenter.setSmsCode(smsCode);
        }

        @Override
        public void onDestroy() {
            registerPresenter.destroy();
            super.onDestroy();
        }
    }
}
