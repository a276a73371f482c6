/*
 * One of the user's vehicles: plate, image, verification state and failure reason, auto-pay and
 * auto-lock settings, wheel-lock state and unlock code. Equality and hashing use only the plate
 * number, so instances with the same plate but different settings are equal, and a set or map
 * keyed by Vehicle holds one entry per plate. It is Parcelable, writing its fields in a fixed
 * order that the Parcel constructor reads back identically.
 */
package com.dortatec.api.service.vehicle.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

/**
 * 车辆
 */
public class Vehicle implements Parcelable {

    /**
     * 车牌号
     */
    @Json(name = "number")
    public final String number;

    @Json(name = "image_url")
    public final String imageUrl;

    /**
     * 验证状态
     */
    @Json(name = "status")
    public final ValidationState status;

    /**
     * 验证失败原因
     */
    @Json(name = "reason")
    public final String reason;

    /**
     * 是否开启自动缴费
     */
    @Json(name = "auto_pay")
    public final boolean autoPay;

    /**
     * 自动落锁配置信息，如为空则没有自动落锁
     */
    @Json(name = "auto_lock")
    public final AutoLock autoLock;

    /**
     * 车轮锁锁定状态
     */
    @Json(name = "is_lock")
    public final boolean locked;

    /**
     * 车轮锁锁定时需要解锁码，当车轮锁锁定时才有值
     */
    @Json(name = "unlock_code")
    public final String unlockCode;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Vehicle vehicle = (Vehicle) o;

        // Null-safe comparison: two vehicles that both have a null plate are equal, matching
        // hashCode's value of 0 for a null plate.
        return number != null ? number.equals(vehicle.number) : vehicle.number == null;

    }

    @Override
    public int hashCode() {
        return number != null ? number.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.number);
        dest.writeString(this.imageUrl);
        // The status goes out as its ordinal, with -1 for null; for example VALIDATION_PASSED is
        // written as 2.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeString(this.reason);
        dest.writeByte(this.autoPay ? (byte) 1 : (byte) 0);
        // autoLock is null when the vehicle has no auto-lock, which writeParcelable accepts;
        // readParcelable then returns null.
        dest.writeParcelable(this.autoLock, flags);
        dest.writeByte(locked ? (byte) 1 : (byte) 0);
        dest.writeString(this.unlockCode);
    }

    protected Vehicle(Parcel in) {
        this.number = in.readString();
        this.imageUrl = in.readString();
        int tmpStatus = in.readInt();
        // The ordinal indexes ValidationState.values(), so the writing and reading sides must see
        // the same constant order; -1 restores null.
        this.status = tmpStatus == -1 ? null : ValidationState.values()[tmpStatus];
        this.reason = in.readString();
        this.autoPay = in.readByte() != 0;
        this.autoLock = in.readParcelable(AutoLock.class.getClassLoader());
        this.locked = in.readByte() != 0;
        this.unlockCode = in.readString();
    }

    public static final Creator<Vehicle> CREATOR = new Creator<Vehicle>() {
        @Override
        public Vehicle createFromParcel(Parcel source) {
            return new Vehicle(source);
        }

        @Override
        public Vehicle[] newArray(int size) {
            return new Vehicle[size];
        }
    };
}
