/*
 * Holds one parking-space order as returned by getOrderDetail: buyer contact fields, timestamps
 * kept as strings, the park, the bought card, its validity period and the uploaded certificate
 * images. Moshi fills it from JSON. As a Parcelable it writes the scalar fields first, then the
 * nested parcelables, then the image list, and the Parcel constructor reads them back in that same
 * order.
 */
package com.dortatec.api.service.parkingmarket.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortatec.api.service.park.objects.ParkStaticInfo;
import com.squareup.moshi.Json;

import java.util.List;

public class OrderDetail implements Parcelable {

    @Json(name = "order_id")
    public final String orderId;

    @Json(name = "amount")
    public final int amount;

    @Json(name = "counts")
    public final int counts;

    @Json(name = "vpl")
    public final String vpl;

    @Json(name = "parking_no")
    public final String parkingNo;

    @Json(name = "username")
    public final String username;

    @Json(name = "phone")
    public final String phone;

    @Json(name = "address")
    public final String address;

    @Json(name = "email")
    public final String email;

    @Json(name = "approval_time")
    public final String approvalTime;

    /**
     * createTime is bound to the JSON key createon.
     */
    @Json(name = "createon")
    public final String createTime;

    @Json(name = "pay_time")
    public final String payTime;

    @Json(name = "park")
    public final ParkStaticInfo park;

    /**
     * cardInfo reuses SpaceDetail.Card, so its parcel holds the InternalCard fields followed by
     * the Card fields.
     */
    @Json(name = "card_info")
    public final SpaceDetail.Card cardInfo;

    @Json(name = "validity_period")
    public final ValidityPeriod validityPeriod;

    @Json(name = "certificate_images")
    public final List<CertificateImage> certificateImages;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        dest.writeInt(this.amount);
        dest.writeInt(this.counts);
        dest.writeString(this.vpl);
        dest.writeString(this.parkingNo);
        dest.writeString(this.username);
        dest.writeString(this.phone);
        dest.writeString(this.address);
        dest.writeString(this.email);
        dest.writeString(this.approvalTime);
        dest.writeString(this.createTime);
        dest.writeString(this.payTime);
        // writeParcelable records the class name before each object, so a null park, card or
        // period is allowed; readParcelable below needs a class loader to resolve each class
        // again.
        dest.writeParcelable(this.park, flags);
        dest.writeParcelable(this.cardInfo, flags);
        dest.writeParcelable(this.validityPeriod, flags);
        // writeTypedList writes a size and then each CertificateImage without class names.
        // createTypedArrayList rebuilds them through CertificateImage.CREATOR. A null list is
        // written as size -1 and read back as null.
        dest.writeTypedList(this.certificateImages);
    }

    protected OrderDetail(Parcel in) {
        this.orderId = in.readString();
        this.amount = in.readInt();
        this.counts = in.readInt();
        this.vpl = in.readString();
        this.parkingNo = in.readString();
        this.username = in.readString();
        this.phone = in.readString();
        this.address = in.readString();
        this.email = in.readString();
        this.approvalTime = in.readString();
        this.createTime = in.readString();
        this.payTime = in.readString();
        this.park = in.readParcelable(ParkStaticInfo.class.getClassLoader());
        this.cardInfo = in.readParcelable(SpaceDetail.Card.class.getClassLoader());
        this.validityPeriod = in.readParcelable(ValidityPeriod.class.getClassLoader());
        this.certificateImages = in.createTypedArrayList(CertificateImage.CREATOR);
    }

    public static final Parcelable.Creator<OrderDetail> CREATOR = new Parcelable.Creator<OrderDetail>() {
        @Override
        public OrderDetail createFromParcel(Parcel source) {
            return new OrderDetail(source);
        }

        @Override
        public OrderDetail[] newArray(int size) {
            return new OrderDetail[size];
        }
    };
}
