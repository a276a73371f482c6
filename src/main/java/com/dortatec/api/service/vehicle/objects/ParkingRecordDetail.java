/*
 * Full detail of one parking record: the lot, the entry and exit traffic records, plate, charge,
 * total duration, in-lot and payment flags, and whether it was given as a shared coupon. Fields
 * come from JSON by Moshi key names, and the class is Parcelable so it can be passed between
 * Android components. writeToParcel and the Parcel constructor handle all ten fields in the same
 * sequence; a new field must go at the same position in both, or every later value would be read
 * from the wrong bytes.
 */
package com.dortatec.api.service.vehicle.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortatec.api.service.park.objects.ParkStaticInfo;
import com.dortatec.api.service.park.objects.TrafficRecord;
import com.squareup.moshi.Json;

/**
 * The JSON key for the entry record is "in", a Java keyword, so that field is named entry while
 * the exit field keeps the name out.
 */
public class ParkingRecordDetail implements Parcelable {

    /**
     * 停车记录id
     */
    @Json(name = "id")
    public final String id;

    /**
     * 停车场信息
     */
    @Json(name = "park")
    public final ParkStaticInfo park;

    /**
     * 车辆进入停车场信息
     */
    @Json(name = "in")
    public final TrafficRecord entry;

    /**
     * 车辆离开停车场信息
     */
    @Json(name = "out")
    public final TrafficRecord out;

    /**
     * 车牌号
     */
    @Json(name = "number")
    public final String number;

    /**
     * 停车费用
     */
    @Json(name = "charge")
    public final int charge;

    /**
     * true --- 还在停车场  false --- 已经离开停车场
     */
    @Json(name = "io_state")
    public final boolean ioState;

    /**
     * 支付状态
     *
     * <pre>
     *   true  --- 已经支付
     *   false --- 未支付
     * </pre>
     */
    @Json(name = "pay_state")
    public final boolean payState;

    /**
     * 停车总时长
     */
    @Json(name = "duration")
    public final int duration;

    /**
     * 是否被分享赠送
     */
    @Json(name = "share_coupon")
    public final boolean shareCoupon;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // writeParcelable accepts null and readParcelable then returns null, so a missing park,
        // entry or exit record still round-trips.
        dest.writeParcelable(this.park, flags);
        dest.writeParcelable(this.entry, flags);
        dest.writeParcelable(this.out, flags);
        dest.writeString(this.number);
        dest.writeInt(this.charge);
        // The in-lot and payment flags go out as single bytes, 1 for true, and must stay in this
        // order to match the reads.
        dest.writeByte(this.ioState ? (byte) 1 : (byte) 0);
        dest.writeByte(this.payState ? (byte) 1 : (byte) 0);
        dest.writeInt(this.duration);
        dest.writeByte(shareCoupon ? (byte) 1 : (byte) 0);
    }

    protected ParkingRecordDetail(Parcel in) {
        this.id = in.readString();
        // The class loader is passed so the concrete class named in the parcel can be found when
        // the object is rebuilt.
        this.park = in.readParcelable(ParkStaticInfo.class.getClassLoader());
        this.entry = in.readParcelable(TrafficRecord.class.getClassLoader());
        this.out = in.readParcelable(TrafficRecord.class.getClassLoader());
        this.number = in.readString();
        this.charge = in.readInt();
        this.ioState = in.readByte() != 0;
        this.payState = in.readByte() != 0;
        this.duration = in.readInt();
        // Read last because shareCoupon is written last; any nonzero byte counts as true.
        this.shareCoupon = in.readByte() != 0;
    }

    public static final Creator<ParkingRecordDetail> CREATOR = new Creator<ParkingRecordDetail>() {
        @Override
        public ParkingRecordDetail createFromParcel(Parcel source) {
            return new ParkingRecordDetail(source);
        }

        @Override
        public ParkingRecordDetail[] newArray(int size) {
            return new ParkingRecordDetail[size];
        }
    };
}
