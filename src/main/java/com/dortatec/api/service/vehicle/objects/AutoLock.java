/*
 * Immutable auto-lock settings for one vehicle: the plate, whether auto-lock is on, and its start
 * and end time strings, mapped from JSON by Moshi key names and passed between Android components
 * as a Parcelable. Parcel data has no field names, so writeToParcel and the Parcel constructor
 * must handle the five fields in exactly the same order.
 */
package com.dortatec.api.service.vehicle.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

/**
 * 自动落锁时间
 */
public class AutoLock implements Parcelable {

    /**
     * 唯一标示
     */
    @Json(name = "id")
    public final String id;

    /**
     * 车牌号
     */
    @Json(name = "number")
    public final String number;

    /**
     * 是否开启自动落锁
     */
    @Json(name = "enabled")
    public final boolean enabled;

    /**
     * 落锁开始时间
     */
    @Json(name = "time_start")
    public final String startTime;

    /**
     * 落锁结束时间
     */
    @Json(name = "time_end")
    public final String endTime;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.number);
        // A boolean is written as one byte, 1 for true and 0 for false; the constructor treats any
        // nonzero byte as true.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
    }

    protected AutoLock(Parcel in) {
        this.id = in.readString();
        this.number = in.readString();
        this.enabled = in.readByte() != 0;
        this.startTime = in.readString();
        this.endTime = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<AutoLock> CREATOR = new Creator<AutoLock>() {
        @Override
        public AutoLock createFromParcel(Parcel source) {
            return new AutoLock(source);
        }

        @Override
        public AutoLock[] newArray(int size) {
            return new AutoLock[size];
        }
    };
}
