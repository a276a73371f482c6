/*
 * Mobile and SMS code pair used by checkSmsCode and verifySmsForReset, and extended by
 * ResetPasswordParams.
 */
package com.dortatec.api.service.user.params;

import com.dortatec.api.service.Params;

public class CheckSMSParams extends Params {

    public CheckSMSParams mobile(String mobile) {
        this.put("mobile", mobile);
        return this;
    }

    public CheckSMSParams smsCode(String smsCode) {
        this.put("sms_code", smsCode);
        return this;
    }

}
