/*
 * Holds eight boolean flags for payment channels, mapped from JSON keys and carried inside Bill
 * through a Parcel. Each flag is written as a single byte, 1 for true and 0 for false. The flags
 * are read back in the same order, with any nonzero byte meaning true.
 */
package com.dortatec.api.service.bill.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

/**
 * 该停车场可用的支付通道
 */
public class PaymentType implements Parcelable {
    /**
     * 在线支付是否可用
     */
    @Json(name = "online_pay")
    public final boolean onlinePay;

    @Json(name = "cash")
    public final boolean cash;

    @Json(name = "quickpay")
    public final boolean quickPay;

    @Json(name = "unionpay")
    public final boolean unionPay;

    @Json(name = "alipay")
    public final boolean alipay;

    @Json(name = "weixin")
    public final boolean weixin;

    @Json(name = "wallet")
    public final boolean wallet;

    @Json(name = "changantong")
    public final boolean changanTong;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order, onlinePay through changanTong, is the whole format. The constructor reads
     * bytes by position, so swapping two lines on one side silently exchanges those two flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.onlinePay ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cash ? (byte) 1 : (byte) 0);
        dest.writeByte(this.quickPay ? (byte) 1 : (byte) 0);
        dest.writeByte(this.unionPay ? (byte) 1 : (byte) 0);
        dest.writeByte(this.alipay ? (byte) 1 : (byte) 0);
        dest.writeByte(this.weixin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.wallet ? (byte) 1 : (byte) 0);
        dest.writeByte(this.changanTong ? (byte) 1 : (byte) 0);
    }

    protected PaymentType(Parcel in) {
        this.onlinePay = in.readByte() != 0;
        this.cash = in.readByte() != 0;
        this.quickPay = in.readByte() != 0;
        this.unionPay = in.readByte() != 0;
        this.alipay = in.readByte() != 0;
        this.weixin = in.readByte() != 0;
        this.wallet = in.readByte() != 0;
        this.changanTong = in.readByte() != 0;
    }

    public static final Creator<PaymentType> CREATOR = new Creator<PaymentType>() {
        @Override
        public PaymentType createFromParcel(Parcel source) {
            return new PaymentType(source);
        }

        @Override
        public PaymentType[] newArray(int size) {
            return new PaymentType[size];
        }
    };
}
