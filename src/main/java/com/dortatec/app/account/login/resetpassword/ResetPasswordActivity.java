/*
 * Runs a two-step password reset. It first hosts a mobile-verification fragment. Once the SMS code
 * is verified, it swaps in a password fragment that carries the mobile and code. That fragment
 * stores both in its view holder, and its presenter reads them back when the new password is
 * submitted. The title changes with each step and returns to the verification title when back goes
 * to the first step.
 */
package com.dortatec.app.account.login.resetpassword;

import android.os.Bundle;

import com.dortatec.app.R;
import com.dortatec.app.account.SmsPasswordFragment;
import com.dortatec.app.account.verifymobile.AbstractMobileVerifyFragment;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.widget.template.FragmentSupportActivity;

/**
 * 重置密码
 */
public class ResetPasswordActivity extends FragmentSupportActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 输入手机号
        setTitle(R.string.title_validate_mobile);
        addFragment(new VerifyMobileFragment());
    }

    /**
     * VerifyMobileFragment.onCodeVerified calls this with the verified mobile and code, and they
     * reach the new fragment as its arguments.
     */
    public void showPasswordFragment(String mobile, String smsCode) {
        setTitle(R.string.title_reset_password);
        final PasswordFragment fragment = new PasswordFragment();
        fragment.setMobileArguments(mobile, smsCode, R.string.hint_password_new);
        replaceFragment(fragment);
    }

    @Override
    protected boolean interceptBack() {
        // The title is reset to the verification step only when the base class consumes the back
        // press; otherwise back is left to proceed normally.
        if (super.interceptBack()) {
            setTitle(R.string.title_validate_mobile);
            return true;
        }
        return false;
    }

    public static class VerifyMobileFragment extends AbstractMobileVerifyFragment {

        @Override
        protected void setSubmitEnabled(boolean enabled) {
            // True means the mobile check passed and the flow moves on; false shows the
            // mobile-not-exists warning and stays on this step.
            if (enabled) {
                onCheckSucceeded();
            } else {
                MessageProxy.showWarning(getActivity(), R.string.msg_mobile_not_exists);
            }
        }

        @Override
        protected void onCodeVerified(final String mobile, final String code) {
            ((ResetPasswordActivity) getActivity()).showPasswordFragment(mobile, code);
        }

    }

    public static class PasswordFragment extends SmsPasswordFragment {

        /**
         * The view and presenter are built together with the fragment, so the presenter always
         * wraps this fragment's view holder.
         */
        private final ResetPasswordView view
                = new ResetPasswordView.ResetPasswordViewImpl(this);

        private final ResetPasswordPresenter presenter
                = new ResetPasswordPresenter.ResetPasswordPresenterImpl(view);

        @Override
        protected void onPasswordSubmitted(final String newPassword) {
            presenter.sendPasswordReset(newPassword);
        }

        @Override
        protected void onVerifyInput(final String mobile, final String smsCode) {
            // The presenter later reads these two values from the view holder when it builds the
            // reset request.
            view.setNewPassword(mobile);
            view.setSmsCode(smsCode);
        }

        @Override
        public void onDestroy() {
            // The presenter is destroyed before super.onDestroy, so its bound requests end while
            // the fragment is still in place.
            presenter.destroy();
            super.onDestroy();
        }

    }

}
