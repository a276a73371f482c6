package com.dortatec.api.service.message.objects;

import com.squareup.moshi.Json;

/**
 * 消息推送设置
 *
 */
public class MessageSetting {

    /**
     * 是否启用
     */
    @Json(name = "enabled")
    public boolean enabled;
}
