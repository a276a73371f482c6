/*
 * Holds only the mobile number, which sendSmsCode and resendSmsCode send.
 */
package com.dortatec.api.service.user.params;

import com.dortatec.api.service.Params;

public class MobileParams extends Params {

    public MobileParams mobile(String mobile) {
        this.put("mobile", mobile);
        return this;
    }

}
