/*
 * Moshi maps the JSON exists key onto one boolean, which sendSmsCode returns.
 */
package com.dortatec.api.service.user.objects;

import com.squareup.moshi.Json;

/**
 * <b>描述：</b>手机号是否已注册
 */

public class MobileExists {

    @Json(name = "exists")
    public boolean exists;
}
