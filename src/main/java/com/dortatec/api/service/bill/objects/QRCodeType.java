/*
 * Classifies a scanned QR code. Each constant carries an integer exposed through getValue, and
 * some constants override matchWX or matchGeneral to test a parsed code's path, query or schema.
 * The base methods return false, so UNRECOGNIZED_CODE, ALIPAY_CODE, WE_CHAT_CODE and
 * ALIPAY_OR_WE_CHAT_CODE never match through either method.
 */
package com.dortatec.api.service.bill.objects;

import com.dortatec.api.json.ValueEnum;

import java.util.HashMap;

public enum QRCodeType implements ValueEnum {
    /**
     * 未识别的二维码
     */
    UNRECOGNIZED_CODE(0),
    /**
     * 微信上特定的免牌二维码
     */
    NO_PLATE_CODE(1) {
        @Override
        public boolean matchWX(String path, HashMap<String, String> query) {
            // A null query returns false before any lookup, and the path must equal this route
            // exactly.
            return "/fee_charge/parking_detail".equals(path)
                    && query != null
                    && "noplate".equals(query.get("qr_type"));
        }
    },
    /**
     * 特定的出场二维码
     */
    EXIT_FIXED_CODE(2) {
        @Override
        public boolean matchWX(String path, HashMap<String, String> query) {
            // Because && binds tighter than ||, any path starting with /url/s/ matches on its own,
            // while the detail route also needs qr_type=fixed_code. A null path throws here
            // because startsWith is called on it.
            return path.startsWith("/url/s/")
                    || "/fee_charge/parking_detail".equals(path)
                    && query != null
                    && "fixed_code".equals(query.get("qr_type"));
        }

        @Override
        public boolean matchGeneral(String schema, String path, HashMap<String, String> query) {
            // Outside WeChat the same detail route matches with no query check.
            return "/fee_charge/parking_detail".equals(path);
        }
    },
    /**
     * 进车二维码
     */
    ENTRANCE_CODE(3) {
        @Override
        public boolean matchGeneral(String schema, String path, HashMap<String, String> query) {
            return "/scan_code_charge/scan_code".equals(path);
        }
    },
    /**
     * 缴费二维码
     */
    PAY_CHARGE_CODE(4) {
        @Override
        public boolean matchGeneral(String schema, String path, HashMap<String, String> query) {
            // Matches the charge_fee route for any schema, but matches the alipay route only when
            // the schema matches too.
            return "/fee_charge/charge_fee".equals(path) || ("alipay.carpark.example".equals(schema) && "/alipay/charge_fee".equals(path));
        }
    },
    /**
     * 发票二维码
     */
    INVOICE_CODE(5) {
        @Override
        public boolean matchGeneral(String schema, String path, HashMap<String, String> query) {
            return "/qr_invoice/qr".equals(path);
        }
    },
    /**
     * 任意支付宝二维码
     */
    ALIPAY_CODE(6),
    /**
     * 任意微信二维码
     */
    WE_CHAT_CODE(7),
    /**
     * 任意支付宝或者微信二维码
     */
    ALIPAY_OR_WE_CHAT_CODE(8);

    @Override
    public int getValue() {
        return value;
    }

    /**
     * 如果当前二维码平台是 微信 则调用这个方法进行匹配
     */
    public boolean matchWX(String path, HashMap<String, String> query) {
        return false;
    }

    /**
     * 如果当前二维码平台是 不是 微信 则调用这个方法进行匹配
     */
    public boolean matchGeneral(String schema, String path, HashMap<String, String> query) {
        return false;
    }

    private final int value;

    QRCodeType(int value) {
        this.value = value;
    }
}
