/*
 * Card pricing and availability data, read from JSON by Moshi and parcelled field by field. It is
 * the base class of SpaceDetail.Card, whose parcel form starts with these fields. All fields are
 * final, and the only constructor reads a Parcel, so instances come from Moshi or from a parcel.
 */
package com.dortatec.api.service.parkingmarket.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import java.util.Locale;

public class InternalCard implements Parcelable {

    @Json(name = "price")
    public final int price;

    @Json(name = "stock")
    public final int stock;

    @Json(name = "icon_url")
    public final String iconUrl;

    @Json(name = "enable_time")
    public final long enableTime;

    @Json(name = "time_start")
    public final int timeStart;

    @Json(name = "time_end")
    public final int timeEnd;

    @Json(name = "available_time")
    public final String availableTime;

    @Json(name = "need_review")
    public final boolean needReview;

    @Json(name = "buy_multi")
    public final boolean buyMulti;

    /**
     * Prefers the availableTime text. When that text is null or empty but either hour is non-zero,
     * it formats the hours as a range: timeStart 8 and timeEnd 22 give 08:00~22:00. When both
     * hours are zero it returns the text, or an empty string if the text is null.
     */
    public String getAvailableTime() {
        if ((availableTime == null || availableTime.isEmpty()) && (timeStart != 0 || timeEnd != 0)) {
            // %02d pads single-digit hours, so 7 becomes 07; Locale.CHINA fixes the digit
            // formatting.
            return String.format(Locale.CHINA, "%02d:00~%02d:00", timeStart, timeEnd);
        }
        return availableTime == null ? "" : availableTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly, and
        // subclasses append after it; enableTime sits after needReview on both sides, not where it
        // is declared.
        dest.writeInt(this.price);
        dest.writeInt(this.stock);
        dest.writeString(this.iconUrl);
        dest.writeInt(this.timeStart);
        dest.writeInt(this.timeEnd);
        dest.writeString(this.availableTime);
        dest.writeByte(this.needReview ? (byte) 1 : (byte) 0);
        dest.writeLong(this.enableTime);
        dest.writeByte(this.buyMulti ? (byte) 1 : (byte) 0);
    }

    protected InternalCard(Parcel in) {
        this.price = in.readInt();
        this.stock = in.readInt();
        this.iconUrl = in.readString();
        this.timeStart = in.readInt();
        this.timeEnd = in.readInt();
        this.availableTime = in.readString();
        this.needReview = in.readByte() != 0;
        this.enableTime = in.readLong();
        this.buyMulti = in.readByte() != 0;
    }

    public static final Parcelable.Creator<InternalCard> CREATOR = new Parcelable.Creator<InternalCard>() {
        @Override
        public InternalCard createFromParcel(Parcel source) {
            return new InternalCard(source);
        }

        @Override
        public InternalCard[] newArray(int size) {
            return new InternalCard[size];
        }
    };
}
