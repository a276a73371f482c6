package com.dortatec.app.account;

import android.os.Bundle;
import android.view.View;

public abstract class SmsPasswordFragment extends PasswordInputFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle args = getArguments();
        onVerifyInput(args.getString("mobile"), args.getString("sms_code"));
    }

    public void setMobileArguments(String mobile, String smsCode, int hint) {
        Bundle args = new Bundle(3);
        args.putString("mobile", mobile);
        args.putString("sms_code", smsCode);
        args.putInt("password_hint", hint);
        setArguments(args);
    }

    protected abstract void onVerifyInput(String mobile, String smsCode);

}
