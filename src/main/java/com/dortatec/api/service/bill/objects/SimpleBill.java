/*
 * Holds a short form of a bill (id, number, park, three integer measures and a locked flag),
 * mapped from JSON and passed through a Parcel. The Parcel constructor must mirror writeToParcel
 * exactly. Both put park third, ahead of distance, duration and charge, unlike the declaration
 * order.
 */
package com.dortatec.api.service.bill.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortatec.api.service.park.objects.ParkStaticInfo;
import com.squareup.moshi.Json;

public class SimpleBill implements Parcelable {

    @Json(name = "id")
    public final String id;
    @Json(name = "number")
    public final String number;
    @Json(name = "distance")
    public final int distance;
    @Json(name = "duration")
    public final int duration;
    @Json(name = "charge")
    public final int charge;
    @Json(name = "park")
    public final ParkStaticInfo park;
    @Json(name = "is_locked")
    public final boolean locked;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * distance, duration and charge are written as plain ints with no units recorded. The reader
     * takes them back strictly by position, so swapping two writes swaps the values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.number);
        dest.writeParcelable(this.park, flags);
        dest.writeInt(this.distance);
        dest.writeInt(this.duration);
        dest.writeInt(this.charge);
        dest.writeByte(this.locked ? (byte) 1 : (byte) 0);
    }

    protected SimpleBill(Parcel in) {
        this.id = in.readString();
        this.number = in.readString();
        this.park = in.readParcelable(ParkStaticInfo.class.getClassLoader());
        this.distance = in.readInt();
        this.duration = in.readInt();
        this.charge = in.readInt();
        this.locked = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<SimpleBill> CREATOR = new Creator<SimpleBill>() {
        @Override
        public SimpleBill createFromParcel(Parcel source) {
            return new SimpleBill(source);
        }

        @Override
        public SimpleBill[] newArray(int size) {
            return new SimpleBill[size];
        }
    };
}
