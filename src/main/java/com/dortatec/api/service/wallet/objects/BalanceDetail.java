/*
 * Carries one name/value pair mapped from JSON and makes it Parcelable by writing and reading both
 * strings in the same fixed order.
 */
package com.dortatec.api.service.wallet.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

public class BalanceDetail implements Parcelable {

    @Json(name = "name")
    public final String name;

    @Json(name = "value")
    public final String value;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.value);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; swapping the two reads would
     * silently exchange name and value.
     */
    protected BalanceDetail(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
    }

    public static final Creator<BalanceDetail> CREATOR = new Creator<BalanceDetail>() {
        @Override
        public BalanceDetail createFromParcel(Parcel source) {
            return new BalanceDetail(source);
        }

        @Override
        public BalanceDetail[] newArray(int size) {
            return new BalanceDetail[size];
        }
    };
}
