/*
 * Holds one coupon's fields as read from JSON through the Json name mappings and lets it travel
 * inside Android Parcels. writeToParcel and the Parcel constructor must handle the eight fields in
 * the same order; the two enums cross as ordinals, with -1 standing for null.
 */
package com.dortatec.api.service.coupon.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

/**
 * [优惠券]
 *
 */
public class Coupon implements Parcelable {

    /**
     * 优惠券ID
     */
    @Json(name = "id")
    public final String id;

    /**
     * 优惠券名称
     */
    @Json(name = "name")
    public final String name;

    /**
     * 优惠券面值
     */
    @Json(name = "value")
    public final int value;

    /**
     * 优惠券类型
     */
    @Json(name = "type")
    public final CouponType type;

    /**
     * 优惠券状态
     */
    @Json(name = "state")
    public final CouponState state;

    /**
     * 优惠券有效期 开始时间
     */
    @Json(name = "time_start")
    public final String timeStart;

    /**
     * 优惠券有效期 结束时间
     */
    @Json(name = "time_end")
    public final String timeEnd;

    /**
     * 优惠券使用范围
     */
    @Json(name = "usage")
    public final String usage;



    @Override
    public int describeContents() {
        // Zero declares no file descriptors among the written contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.value);
        // Writing -1 for a null enum lets the reader restore null; for example state USED is
        // written as 2, its ordinal.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeInt(this.state != null ? this.state.ordinal() : -1);
        dest.writeString(this.timeStart);
        dest.writeString(this.timeEnd);
        dest.writeString(this.usage);
    }


    /**
     * Android uses this static CREATOR to rebuild Coupon objects and arrays from a Parcel.
     */
    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel source) {
            return new Coupon(source);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };

    protected Coupon(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.value = in.readInt();
        int tmpType = in.readInt();
        // The ordinal indexes values(), so both sides need the same constant order; an index
        // outside that range throws.
        this.type = tmpType == -1 ? null : CouponType.values()[tmpType];
        int tmpState = in.readInt();
        this.state = tmpState == -1 ? null : CouponState.values()[tmpState];
        this.timeStart = in.readString();
        this.timeEnd = in.readString();
        this.usage = in.readString();
    }
}
