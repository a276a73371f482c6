/*
 * Holds a from/to validity range that Moshi reads from JSON and Android passes between components
 * as a Parcelable. writeToParcel and the Parcel constructor must handle the two strings in the
 * same order.
 */
package com.dortatec.api.service.parkingmarket.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

public class ValidityPeriod implements Parcelable {

    @Json(name = "from")
    public final String validFrom;

    @Json(name = "to")
    public final String validTo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(validFrom);
        dest.writeString(validTo);
    }

    /**
     * Reads validFrom and then validTo, matching the write order; reversing either side would swap
     * the two dates.
     */
    protected ValidityPeriod(Parcel in) {
        this.validFrom = in.readString();
        this.validTo = in.readString();
    }

    /**
     * Android rebuilds instances from a Parcel through CREATOR, which calls the protected
     * constructor.
     */
    public static final Parcelable.Creator<ValidityPeriod> CREATOR = new Creator<ValidityPeriod>() {
        @Override
        public ValidityPeriod createFromParcel(Parcel source) {
            return new ValidityPeriod(source);
        }

        @Override
        public ValidityPeriod[] newArray(int size) {
            return new ValidityPeriod[size];
        }
    };
}
