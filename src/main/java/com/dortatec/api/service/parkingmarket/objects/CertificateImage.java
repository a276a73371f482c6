/*
 * Pairs a certificate type with an image url. Moshi fills it from type and url, and as a
 * Parcelable it can be passed between Android components. The type is fixed at construction, while
 * the url can be replaced through setUrl.
 */
package com.dortatec.api.service.parkingmarket.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

public class CertificateImage implements Parcelable {

    @Json(name = "type")
    public final CertificateType type;

    @Json(name = "url")
    public String url;

    public CertificateImage(CertificateType type, String url) {
        this.type = type;
        this.url = url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The enum is parcelled as its ordinal, with -1 for null, so writer and reader must share
        // the same CertificateType constant order; adding constants anywhere but the end shifts
        // what each number decodes to.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.url);
    }

    protected CertificateImage(Parcel in) {
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : CertificateType.values()[tmpType];
        this.url = in.readString();
    }

    public static final Parcelable.Creator<CertificateImage> CREATOR = new Parcelable.Creator<CertificateImage>() {
        @Override
        public CertificateImage createFromParcel(Parcel source) {
            return new CertificateImage(source);
        }

        @Override
        public CertificateImage[] newArray(int size) {
            return new CertificateImage[size];
        }
    };
}
