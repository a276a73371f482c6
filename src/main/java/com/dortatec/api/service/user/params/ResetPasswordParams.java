/*
 * Password reset request carrying mobile, SMS code and password_new. Call newPassword first,
 * because the inherited setters return CheckSMSParams, which has no newPassword.
 */
package com.dortatec.api.service.user.params;

/**
 * <b>描述：</b>重置登录密码
 */

public class ResetPasswordParams extends CheckSMSParams {

    public ResetPasswordParams newPassword(String newPassword) {
        put("password_new", newPassword);
        return this;
    }
}
