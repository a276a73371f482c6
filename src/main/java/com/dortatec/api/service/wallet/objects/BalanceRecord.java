/*
 * Holds one balance record mapped from JSON (order reference, message, cost, time and balance) and
 * flattens it into an Android Parcel so it can be passed between components. writeToParcel and the
 * Parcel constructor must keep the same field sequence, since a Parcel stores values by position
 * with no names attached.
 */
package com.dortatec.api.service.wallet.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

public class BalanceRecord implements Parcelable {

    @Json(name = "request_order")
    public final String requestOrder;

    @Json(name = "message")
    public final String message;

    @Json(name = "cost")
    public final int cost;

    @Json(name = "time")
    public final String time;

    @Json(name = "balance")
    public final int balance;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.requestOrder);
        dest.writeString(this.message);
        dest.writeInt(this.cost);
        dest.writeString(this.time);
        dest.writeInt(this.balance);
    }

    /**
     * Mirrors the write sequence string, string, int, string, int; any mismatch would misread the
     * following values rather than raise an error.
     */
    protected BalanceRecord(Parcel in) {
        this.requestOrder = in.readString();
        this.message = in.readString();
        this.cost = in.readInt();
        this.time = in.readString();
        this.balance = in.readInt();
    }

    public static final Creator<BalanceRecord> CREATOR = new Creator<BalanceRecord>() {
        @Override
        public BalanceRecord createFromParcel(Parcel source) {
            return new BalanceRecord(source);
        }

        @Override
        public BalanceRecord[] newArray(int size) {
            return new BalanceRecord[size];
        }
    };
}
