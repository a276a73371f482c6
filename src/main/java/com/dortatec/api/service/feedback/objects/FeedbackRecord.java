package com.dortatec.api.service.feedback.objects;

import com.squareup.moshi.Json;

/**
 * 反馈
 *
 */
public class FeedbackRecord {


    /**
     * 内容
     */
    @Json(name = "content")
    public String content;

    /**
     * 发送时间
     */
    @Json(name = "time")
    public String time;

    /**
     * 是否有回复
     */
    @Json(name = "is_reply")
    public boolean isReply;
}
