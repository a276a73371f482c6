package com.dortatec.api.service.wallet.objects;

import com.squareup.moshi.Json;

/**
 * 消费记录
 */
public class PayRecord {

    /**
     * 记录 Id
     */
    @Json(name = "id")
    public String id;

    /**
     * 图标 URL
     */
    @Json(name = "icon_url")
    public String iconUrl;

    /**
     * 消费类别。
     */
    @Json(name = "type")
    public RecordType type;

    /**
     * 用途
     */
    @Json(name = "purpose")
    public String purpose;

    /**
     * 号码
     */
    @Json(name = "number")
    public String number;

    /**
     * 金额
     */
    @Json(name = "charge")
    public int charge;

    /**
     * 时间
     */
    @Json(name = "time")
    public String time;
}
