/*
 * Login button handler. If validator.a() passes, it shows a loading state and sends the mobile
 * number and the transformed password to the login endpoint.
 */
package com.dortatec.app.account.login;

import android.view.View;

import com.dortatec.api.ApiRequest;
import com.dortatec.api.ApiUrls;
import com.dortatec.app.R;

/**
 * 校验通过后用手机号和密码（MD5）登录.
 */
class CommitClickListener implements View.OnClickListener {

    private final LoginMainActivity activity;
    private final com.github.yoojia.fireeye.a_2 validator;

    CommitClickListener(LoginMainActivity activity, com.github.yoojia.fireeye.a_2 validator) {
        this.activity = activity;
        this.validator = validator;
    }

    @Override
    public void onClick(View v) {
        if (validator.a()) {
            // The loading state is not cleared here. The reply handlers hide it.
            activity.showLoading(R.string.name_login_process);
            new ApiRequest(ApiUrls.LOGIN)
                    .put("mobile", com.github.yoojia.fireeye.a_2.a(activity.mMobileInput))
                    .put("password", com.github.yoojia.fast.b.c.a(com.github.yoojia.fireeye.a_2.a(activity.mPasswordInput), "MD5"))
                    .send(activity.mApiCallback);
        }
    }
}
