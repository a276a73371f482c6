package com.dortatec.api.service.message.objects;

import com.squareup.moshi.Json;

/**
 * 消息数量
 *
 */
public class MessageCount {

    /**
     * 消息类型
     *
     * <list>
     * <li>个人</li>
     * <li>系统</li>
     * </list>
     */
    @Json(name = "type")
    public MessageType type;

    /**
     * 未读个数
     */
    @Json(name = "count")
    public int count;
}
