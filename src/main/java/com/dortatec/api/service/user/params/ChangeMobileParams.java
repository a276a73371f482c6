/*
 * Change-mobile request for changeMobile. Chained setters put the old number, the new number and
 * the SMS code, and each returns this so all three fit in one expression.
 */
package com.dortatec.api.service.user.params;

import com.dortatec.api.service.Params;

public class ChangeMobileParams extends Params {

    /**
     * 设置原有手机号
     */
    public ChangeMobileParams oldMobile(String oldMobile) {
        put("old_mobile", oldMobile);
        return this;
    }

    /**
     * 设置新手机号
     */
    public ChangeMobileParams newMobile(String newMobile) {
        put("new_mobile", newMobile);
        return this;
    }

    /**
     * 设置新手机验证码
     */
    public ChangeMobileParams smsCode(String smsCode) {
        put("sms_code", smsCode);
        return this;
    }


}
