/*
 * Password change button handler. When validator.a() passes, it disables the button and sends the
 * current and new password fields, each passed through the same transform, to the change endpoint.
 */
package com.dortatec.app.account.profile;

import android.view.View;
import android.widget.EditText;

import com.dortatec.api.ApiRequest;
import com.dortatec.api.ApiUrls;

/**
 * 校验通过后提交原密码和新密码（MD5）.
 */
class ChangePasswordCommitListener implements View.OnClickListener {

    private final ChangePasswordActivity activity;
    private final com.github.yoojia.fireeye.a_2 validator;
    /**
     * The two fields are given at construction and are read only when the button is tapped.
     */
    private final EditText current;
    private final EditText newPassword;

    ChangePasswordCommitListener(ChangePasswordActivity activity, com.github.yoojia.fireeye.a_2 validator,
                                 EditText current, EditText newPassword) {
        this.activity = activity;
        this.validator = validator;
        this.current = current;
        this.newPassword = newPassword;
    }

    @Override
    public void onClick(View v) {
        if (validator.a()) {
            // Disabling first stops a second tap from sending another request. The callback
            // enables the button again on failure.
            activity.mCommitButton.setEnabled(false);
            new ApiRequest(ApiUrls.CHANGE_PASSWORD)
                    .put("password_current", com.github.yoojia.fast.b.c.a(com.github.yoojia.fireeye.a_2.a(current), "MD5"))
                    .put("password_new", com.github.yoojia.fast.b.c.a(com.github.yoojia.fireeye.a_2.a(newPassword), "MD5"))
                    .send(activity.mApiCallback);
        }
    }
}
