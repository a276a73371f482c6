package com.dortatec.api.service.user.objects;

import com.squareup.moshi.Json;

/**
 * <b>描述：</b>登录成功后返回的Session
 */

public class LoginSession {

    /**
     * 登录成功后返回的session
     */
    @Json(name = "session")
    public String session;

}
