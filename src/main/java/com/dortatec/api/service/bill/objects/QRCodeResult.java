/*
 * Pairs a recognised QR code type with a park code and parcels them, type first.
 */
package com.dortatec.api.service.bill.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

public class QRCodeResult implements Parcelable {
    @Json(name = "type")
    public final QRCodeType type;
    @Json(name = "park_code")
    public final String parkCode;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stores the ordinal, not getValue(), with -1 for null. The two agree only because the
        // constants are declared in value order 0 to 8; for example EXIT_FIXED_CODE writes 2.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.parkCode);
    }

    protected QRCodeResult(Parcel in) {
        int tmpType = in.readInt();
        // Any value other than -1 indexes values() directly, so a value outside the constants'
        // range throws.
        this.type = tmpType == -1 ? null : QRCodeType.values()[tmpType];
        this.parkCode = in.readString();
    }

    public static final Creator<QRCodeResult> CREATOR = new Creator<QRCodeResult>() {
        @Override
        public QRCodeResult createFromParcel(Parcel source) {
            return new QRCodeResult(source);
        }

        @Override
        public QRCodeResult[] newArray(int size) {
            return new QRCodeResult[size];
        }
    };
}
