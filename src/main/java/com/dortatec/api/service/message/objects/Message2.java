package com.dortatec.api.service.message.objects;

import com.squareup.moshi.Json;

/**
 * [消息]
 *
 */
public class Message2 {

    /**
     * ID
     */
    @Json(name = "id")
    public String id;

    /**
     * 消息标题
     */
    @Json(name = "title")
    public String title;

    /**
     * 内容
     */
    @Json(name = "message")
    public String content;

    /**
     * 通知时间
     */
    @Json(name = "time")
    public String time;

    /**
     * 是否已读
     */
    @Json(name = "read")
    public boolean isRead;
}
