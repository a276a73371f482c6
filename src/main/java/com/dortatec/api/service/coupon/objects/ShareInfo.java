package com.dortatec.api.service.coupon.objects;

import com.squareup.moshi.Json;

/**
 * 分享信息
 *
 */
public class ShareInfo {

    /**
     * 地址
     */
    @Json(name = "url")
    public String url;

    /**
     * 标题
     */
    @Json(name = "title")
    public String title;

    /**
     * 描述
     */
    @Json(name = "description")
    public String description;
}
