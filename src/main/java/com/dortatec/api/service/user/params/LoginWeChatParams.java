/*
 * Carries a WeChat code; UserApi sends this same type to both loginByWeChat and bindWeChat.
 */
package com.dortatec.api.service.user.params;

import com.dortatec.api.service.params.DeviceTypeParams;

/**
 * <b>描述：</b>使用微信登录参数
 */

public class LoginWeChatParams extends DeviceTypeParams {

    public LoginWeChatParams code(String code) {
        put("code", code);
        return this;
    }

}
