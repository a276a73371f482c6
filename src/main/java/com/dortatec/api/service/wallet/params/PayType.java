/*
 * Payment channels, each pairing the integer code sent on the wire with a display name.
 */
package com.dortatec.api.service.wallet.params;

import com.dortatec.api.json.ValueEnum;

/**
 * 支付方式；value 为请求中的 channel 编码。
 */
public enum PayType implements ValueEnum {
    WECHAT_PAY(1, "微信支付"),
    ALIPAY_PAY(2, "支付宝支付"),
    UNION_PAY(3, "银联支付"),
    QUICK_PAY(4, "快捷支付"),
    WALLET_PAY(5, "账户余额支付");

    public final int value;
    public final String payName;

    PayType(int value, String payName) {
        this.value = value;
        this.payName = payName;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Linear scan by wire code, e.g. find(2) gives ALIPAY_PAY; an unknown code returns null, so
     * callers must check.
     */
    public static PayType find(int value) {
        for (PayType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
