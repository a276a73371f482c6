/*
 * Moshi-mapped WeChat pay payload parsed from an order's tn. toPayReq turns it into the PayReq
 * that WeChatHelper.pay sends.
 */
package com.dortatec.app.payment;

import com.squareup.moshi.Json;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WechatPayParams {
    /**
     * 应用APPID
     */
    @Json(name = "appid")
    public String appId;
    /**
     * 商户号
     */
    @Json(name = "partnerid")
    public String partnerId;
    /**
     * 支付交易会话ID
     */
    @Json(name = "prepayid")
    public String prepayId;
    /**
     * Maps the JSON key "package"; the field needs another name because package is a Java keyword.
     */
    @Json(name = "package")
    public String packageName;
    /**
     * 随机字符串
     */
    @Json(name = "noncestr")
    public String nonceStr;
    /**
     * 时间戳
     */
    @Json(name = "timestamp")
    public String timestamp;
    /**
     * 签名
     */
    @Json(name = "sign")
    public String sign;

    /**
     * Copies every field into a new PayReq; packageName goes to packageValue.
     */
    public PayReq toPayReq() {
        final PayReq req = new PayReq();
        req.packageValue = packageName;
        req.prepayId = prepayId;
        req.timeStamp = timestamp;
        req.nonceStr = nonceStr;
        req.sign = sign;
        req.appId = appId;
        req.partnerId = partnerId;
        return req;
    }
}
