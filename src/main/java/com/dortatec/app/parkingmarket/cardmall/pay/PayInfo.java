/*
 * Carries one card purchase to the payment screen as a Parcelable. The public constructor sets a
 * through f from the plate, card id, start date, end date, count and amount, in that order.
 * writeToParcel writes the fields in that order and the Parcel constructor reads them back in it,
 * so all three must change together.
 */
package com.dortatec.app.parkingmarket.cardmall.pay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 购卡支付信息：车牌、卡、有效期、数量与金额.
 */
public class PayInfo implements Parcelable {

    /**
     * 车牌
     */
    public final String a;
    /**
     * 卡ID
     */
    public final String b;
    /**
     * 开始日期，yyyy-MM-dd
     */
    public final String c;
    /**
     * 结束日期，yyyy-MM-dd
     */
    public final String d;
    /**
     * 数量
     */
    public final int e;
    /**
     * 金额，单位为分
     */
    public final int f;

    public PayInfo(String plate, String cardId, String startDate, String endDate, int count, int amount) {
        this.a = plate;
        this.b = cardId;
        this.c = startDate;
        this.d = endDate;
        this.e = count;
        this.f = amount;
    }

    /**
     * The read order must match writeToParcel: four strings, then two ints.
     */
    protected PayInfo(Parcel in) {
        this.a = in.readString();
        this.b = in.readString();
        this.c = in.readString();
        this.d = in.readString();
        this.e = in.readInt();
        this.f = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.a);
        dest.writeString(this.b);
        dest.writeString(this.c);
        dest.writeString(this.d);
        dest.writeInt(this.e);
        dest.writeInt(this.f);
    }

    /**
     * Android uses this to rebuild PayInfo from a Parcel, including for arrays.
     */
    public static final Parcelable.Creator<PayInfo> CREATOR = new Parcelable.Creator<PayInfo>() {
        @Override
        public PayInfo createFromParcel(Parcel source) {
            return new PayInfo(source);
        }

        @Override
        public PayInfo[] newArray(int size) {
            return new PayInfo[size];
        }
    };
}
