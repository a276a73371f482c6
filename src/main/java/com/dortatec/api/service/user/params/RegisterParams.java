/*
 * Registration request for register: mobile, SMS code and password chained onto DeviceTypeParams,
 * with each setter returning this.
 */
package com.dortatec.api.service.user.params;

import com.dortatec.api.service.params.DeviceTypeParams;

public class RegisterParams extends DeviceTypeParams {

    public RegisterParams mobile(String mobile) {
        put("mobile", mobile);
        return this;
    }

    public RegisterParams smsCode(String smsCode) {
        put("sms_code", smsCode);
        return this;
    }

    public RegisterParams password(String password) {
        put("password", password);
        return this;
    }
}
