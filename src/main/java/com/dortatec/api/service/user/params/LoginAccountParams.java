/*
 * Password login request for loginByAccount; it extends DeviceTypeParams and adds mobile and
 * password through chained setters.
 */
package com.dortatec.api.service.user.params;

import com.dortatec.api.service.params.DeviceTypeParams;

public class LoginAccountParams extends DeviceTypeParams {

    public LoginAccountParams mobile(String mobile) {
        put("mobile", mobile);
        return this;
    }

    public LoginAccountParams password(String password) {
        put("password", password);
        return this;
    }

}
