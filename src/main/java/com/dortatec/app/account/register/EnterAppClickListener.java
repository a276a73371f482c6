/*
 * Starts the login after registration: copies the mobile and password extras onto the activity,
 * shows the login progress text, and posts both to the login URL with activity.accountListener as
 * the callback.
 */
package com.dortatec.app.account.register;

import android.view.View;

import com.dortatec.api.ApiRequest;
import com.dortatec.api.ApiUrls;
import com.dortatec.app.R;

/**
 * 用注册的手机号和密码（MD5）登录后进入应用.
 */
class EnterAppClickListener implements View.OnClickListener {

    private final RegisterSuccessActivity activity;

    EnterAppClickListener(RegisterSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The fields are set before the request is sent because AutoLoginListener reads
        // activity.mobile in onLoggedIn.
        activity.mobile = activity.getIntent().getStringExtra("extra-mobile");
        activity.password = activity.getIntent().getStringExtra("extra-pass");
        activity.showLoading(R.string.name_login_process);
        new ApiRequest(ApiUrls.LOGIN)
                .put("mobile", activity.mobile)
                .put("password", com.github.yoojia.fast.b.c.a(activity.password, "MD5"))
                .send(activity.accountListener);
    }
}
