package com.dortatec.api.service.user.objects;

import com.squareup.moshi.Json;

/**
 * <b>描述：</b>微信登录返回
 */

public class WeChatLoginResult extends LoginSession {

    /**
     * 是否已绑定手机号
     */
    @Json(name = "is_bind_mobile")
    public boolean isBindMobile;
}
