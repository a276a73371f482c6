/*
 * Hosts the two-step password reset. It starts with the mobile-verification fragment, then
 * showResetPasswordFragment replaces it with the new-password fragment. The title is changed to
 * match each step.
 */
package com.dortatec.app.account.login;

import android.os.Bundle;

import com.dortatec.app.R;
import com.dortatec.widget.template.FragmentSupportActivity;

public class ResetPasswordActivity extends FragmentSupportActivity {

    @Override
    protected boolean interceptBack() {
        // When the superclass intercepts back, the title is set back to title_validate_mobile so
        // it matches the verification step again. Otherwise back is not consumed here.
        if (super.interceptBack()) {
            setTitle(R.string.title_validate_mobile);
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_validate_mobile);
        addFragment(new ResetPasswordActivity$ResetFirstFragment());
    }

    public void showResetPasswordFragment(String mobile, String smsCode) {
        setTitle(R.string.title_reset_password);
        final ResetPasswordActivity$ResetSecondFragment fragment = new ResetPasswordActivity$ResetSecondFragment();
        fragment.putVerifyArguments(mobile, smsCode, R.string.hint_password_new);
        replaceFragment(fragment);
    }

}
