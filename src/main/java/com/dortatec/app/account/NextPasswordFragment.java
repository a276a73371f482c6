/*
 * Base for a password step that comes after SMS verification. The verified mobile number and SMS
 * code are carried as fragment arguments and read back once the view exists.
 */
package com.dortatec.app.account;

import android.os.Bundle;
import android.view.View;

public abstract class NextPasswordFragment extends PasswordInputFragment {

    public String mobile;

    protected String smsCode;

    /**
     * Stores the mobile number, SMS code and password hint as arguments. Call it before the
     * fragment is added, so the arguments are set before onViewCreated reads them.
     */
    public void putVerifyArguments(String mobile, String smsCode, int passwordHint) {
        final Bundle args = new Bundle(2);
        args.putString("mobile", mobile);
        args.putString("sms_code", smsCode);
        args.putInt("password_hint", passwordHint);
        setArguments(args);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments is used without a null check, so putVerifyArguments must have been called
        // before this runs.
        final Bundle args = getArguments();
        mobile = args.getString("mobile");
        smsCode = args.getString("sms_code");
    }
}
