/*
 * Password change request for changePassword, chaining the current and new passwords under
 * password_current and password_new.
 */
package com.dortatec.api.service.user.params;

import com.dortatec.api.service.Params;

/**
 * <b>描述：</b>修改密码参数
 */

public class ChangePasswordParams extends Params {

    public ChangePasswordParams oldPassword(String oldPassword) {
        this.put("password_current", oldPassword);
        return this;
    }

    public ChangePasswordParams newPassword(String newPassword) {
        this.put("password_new", newPassword);
        return this;
    }
}
