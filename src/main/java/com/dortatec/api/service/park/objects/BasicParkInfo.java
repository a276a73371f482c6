/*
 * Holds a park's name and code, filled from JSON by Moshi field name and passed between Android
 * components as a Parcelable.
 */
package com.dortatec.api.service.park.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

public class BasicParkInfo implements Parcelable {

    @Json(name = "name")
    public final String name;
    @Json(name = "code")
    public final String code;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel stores no field names, so this write order must match the read order in the
        // Parcel constructor; swapping name and code here would swap them on the receiving side.
        dest.writeString(this.name);
        dest.writeString(this.code);
    }

    protected BasicParkInfo(Parcel in) {
        this.name = in.readString();
        this.code = in.readString();
    }

    public static final Parcelable.Creator<BasicParkInfo> CREATOR = new Parcelable.Creator<BasicParkInfo>() {
        @Override
        public BasicParkInfo createFromParcel(Parcel source) {
            return new BasicParkInfo(source);
        }

        @Override
        public BasicParkInfo[] newArray(int size) {
            return new BasicParkInfo[size];
        }
    };
}
