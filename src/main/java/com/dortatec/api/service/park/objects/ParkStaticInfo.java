/*
 * Holds a park's descriptive fields as parsed from JSON, including several deprecated ones that
 * are still written to and read from the Parcel. sameCodeAs compares two instances by their code
 * alone and ignores every other field.
 */
package com.dortatec.api.service.park.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

public class ParkStaticInfo implements Parcelable {

    /**
     * 停车场名称
     */
    @Json(name = "name")
    public final String name;
    /**
     * 泊车码
     */
    @Json(name = "code")
    public final String code;
    /**
     * 地址
     */
    @Json(name = "address")
    public final String address;
    /**
     * 停车场坐标
     */
    @Json(name = "gps")
    public final String gps;
    /**
     * 停车场类型
     */
    @Json(name = "type")
    public final String type;
    /**
     * 停车场标准
     */
    @Json(name = "criterion")
    @Deprecated
    public final String criterion;

    /**
     * 计费规则
     */
    @Json(name = "charging_rules")
    @Deprecated
    public final String chargingRulesNote;

    /**
     * 默认停车费用
     */
    @Json(name = "price")
    @Deprecated
    public final int price;

    /**
     * 优惠信息
     */
    @Json(name = "discount_info")
    public final String discountInfo;

    /**
     * 判断是否表示同一个泊车码
     */
    public boolean sameCodeAs(ParkStaticInfo another) {
        // The same instance always matches, even when its code is null.
        if (this == another) {
            return true;
        }
        // A null argument returns false instead of throwing.
        if (another == null) {
            return false;
        }
        // This is a null-safe code comparison: "A1" against "A1" gives true and "A1" against null
        // gives false. Two null codes count as the same, so two parks that both lack a code match.
        return code != null ? code.equals(another.code) : another.code == null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.address);
        dest.writeString(this.gps);
        dest.writeString(this.type);
        dest.writeString(this.criterion);
        dest.writeString(this.chargingRulesNote);
        // price is the only int among these fields and sits between two strings, so the
        // constructor must call readInt at exactly this position.
        dest.writeInt(this.price);
        dest.writeString(this.discountInfo);
    }

    protected ParkStaticInfo(Parcel in) {
        this.name = in.readString();
        this.code = in.readString();
        this.address = in.readString();
        this.gps = in.readString();
        this.type = in.readString();
        this.criterion = in.readString();
        this.chargingRulesNote = in.readString();
        this.price = in.readInt();
        this.discountInfo = in.readString();
    }

    public static final Parcelable.Creator<ParkStaticInfo> CREATOR = new Parcelable.Creator<ParkStaticInfo>() {
        @Override
        public ParkStaticInfo createFromParcel(Parcel source) {
            return new ParkStaticInfo(source);
        }

        @Override
        public ParkStaticInfo[] newArray(int size) {
            return new ParkStaticInfo[size];
        }
    };
}
