/*
 * SMS-code login request for loginByMobile, which adds mobile and sms_code to what
 * DeviceTypeParams supplies.
 */
package com.dortatec.api.service.user.params;

import com.dortatec.api.service.params.DeviceTypeParams;

public class LoginMobileParams extends DeviceTypeParams {

    public LoginMobileParams mobile(String mobile) {
        put("mobile", mobile);
        return this;
    }

    public LoginMobileParams smsCode(String smsCode) {
        put("sms_code", smsCode);
        return this;
    }

}
