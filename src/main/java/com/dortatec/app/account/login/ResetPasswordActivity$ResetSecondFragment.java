/*
 * Second reset step. It sends the new password to RESET_PASSWORD together with the mobile and
 * smsCode values that the activity supplied through putVerifyArguments. ResetCallback handles the
 * reply.
 */
package com.dortatec.app.account.login;

import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiRequest;
import com.dortatec.api.ApiUrls;
import com.dortatec.app.account.NextPasswordFragment;

public class ResetPasswordActivity$ResetSecondFragment extends NextPasswordFragment {

    private ApiCallback mApiCallback = new ResetCallback(this);

    @Override
    protected void onPasswordSubmitted(String password) {
        final ApiRequest request = new ApiRequest(ApiUrls.RESET_PASSWORD);
        request.addParam("mobile", mobile);
        request.addParam("sms_code", smsCode);
        request.addParam("password_new", com.github.yoojia.fast.b.c.a(password, "MD5"));
        request.send(mApiCallback);
    }
}
