/*
 * Combines a park's id, nested descriptive objects and a few scalar values into one record, parsed
 * from JSON and passed as a Parcelable. Nested objects are written with writeParcelable and read
 * back with readParcelable using their own class loaders. Primitive fields are written directly,
 * and every field is read in the same order it was written.
 */
package com.dortatec.api.service.park.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortatec.api.service.bill.objects.PaymentType;
import com.squareup.moshi.Json;

public class Park implements Parcelable {

    @Json(name = "id")
    public final String id;
    @Json(name = "park")
    public final ParkStaticInfo staticInfo;
    @Json(name = "distance")
    public final float distance;
    @Json(name = "space")
    public final SpaceInfo space;
    @Json(name = "payment")
    public final PaymentType payment;
    @Json(name = "parking_mall")
    public final boolean parkingMall;
    @Json(name = "charging_rules")
    public ChargingRules chargingRules;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // writeParcelable writes the object's class name before its data, or a null marker. This
        // lets readParcelable recreate the right type and return null for a missing staticInfo.
        dest.writeParcelable(this.staticInfo, flags);
        dest.writeFloat(this.distance);
        dest.writeParcelable(this.space, flags);
        dest.writeParcelable(this.payment, flags);
        // The flag is stored as one byte, 1 for true and 0 for false; the constructor treats any
        // non-zero byte as true.
        dest.writeByte(parkingMall ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.chargingRules, flags);
    }

    protected Park(Parcel in) {
        this.id = in.readString();
        this.staticInfo = in.readParcelable(ParkStaticInfo.class.getClassLoader());
        this.distance = in.readFloat();
        this.space = in.readParcelable(SpaceInfo.class.getClassLoader());
        this.payment = in.readParcelable(PaymentType.class.getClassLoader());
        this.parkingMall = in.readByte() != 0;
        // This is read last because it was written last; inserting a field on only one side would
        // shift every later read.
        this.chargingRules = in.readParcelable(ChargingRules.class.getClassLoader());
    }

    public static final Parcelable.Creator<Park> CREATOR = new Parcelable.Creator<Park>() {
        @Override
        public Park createFromParcel(Parcel source) {
            return new Park(source);
        }

        @Override
        public Park[] newArray(int size) {
            return new Park[size];
        }
    };

    /**
     * Holds the total and empty space counts, written and read as two ints in that order.
     */
    public static class SpaceInfo implements Parcelable {
        @Json(name = "total")
        public final int total;
        /**
         * 空车位数量
         */
        @Json(name = "empty")
        public final int empty;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.total);
            dest.writeInt(this.empty);
        }

        protected SpaceInfo(Parcel in) {
            this.total = in.readInt();
            this.empty = in.readInt();
        }

        public static final Parcelable.Creator<SpaceInfo> CREATOR = new Parcelable.Creator<SpaceInfo>() {
            @Override
            public SpaceInfo createFromParcel(Parcel source) {
                return new SpaceInfo(source);
            }

            @Override
            public SpaceInfo[] newArray(int size) {
                return new SpaceInfo[size];
            }
        };
    }
}
