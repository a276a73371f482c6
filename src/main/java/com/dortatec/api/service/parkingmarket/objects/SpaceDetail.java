/*
 * Full detail of one parking space as returned by getSpaceDetail: the park, the card type, the
 * validity period, amount and counts, the vehicle, applicant contact fields, string timestamps,
 * review and payment states, and certificate images. The nested Card extends InternalCard with an
 * id, a name, type fields, a status flag and a list of CertificateType, and it sorts by price.
 * Both classes are Moshi-mapped and Parcelable; SpaceDetail places Card as one nested parcelable.
 */
package com.dortatec.api.service.parkingmarket.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortatec.api.service.park.objects.ParkStaticInfo;
import com.squareup.moshi.Json;

import java.util.List;

public class SpaceDetail implements Parcelable {

    @Json(name = "id")
    public final String id;

    @Json(name = "park")
    public final ParkStaticInfo park;

    /**
     * The JSON key card_type maps to a full Card, the same type that OrderDetail uses for
     * card_info.
     */
    @Json(name = "card_type")
    public final Card cardType;

    @Json(name = "validity_period")
    public final ValidityPeriod validityPeriod;

    @Json(name = "amount")
    public final int amount;

    @Json(name = "counts")
    public final int counts;

    @Json(name = "parking_no")
    public final String parkingNo;

    @Json(name = "vpl")
    public final String vpl;

    @Json(name = "username")
    public final String username;

    @Json(name = "phone")
    public final String phone;

    @Json(name = "address")
    public final String address;

    @Json(name = "email")
    public final String email;

    @Json(name = "apply_time")
    public final String applyTime;

    @Json(name = "review_time")
    public final String reviewTime;

    /**
     * createon is the JSON key for createTime, as in OrderDetail.
     */
    @Json(name = "createon")
    public final String createTime;

    @Json(name = "pay_time")
    public final String payTime;

    @Json(name = "status")
    public final ReviewState reviewState;

    @Json(name = "payment_state")
    public final PaymentState paymentState;

    @Json(name = "certificate_images")
    public final List<CertificateImage> certificateImages;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeParcelable(this.park, flags);
        // cardType is a Card, which writes its InternalCard fields first and then its own six
        // fields.
        dest.writeParcelable(this.cardType, flags);
        dest.writeParcelable(this.validityPeriod, flags);
        dest.writeInt(this.amount);
        dest.writeInt(this.counts);
        dest.writeString(this.parkingNo);
        dest.writeString(this.vpl);
        dest.writeString(this.username);
        dest.writeString(this.phone);
        dest.writeString(this.address);
        dest.writeString(this.email);
        dest.writeString(this.applyTime);
        dest.writeString(this.reviewTime);
        dest.writeString(this.createTime);
        dest.writeString(this.payTime);
        // Enums go in as ordinals, with -1 for null. For example, a null paymentState writes -1,
        // and the constructor turns -1 back into null instead of indexing values().
        dest.writeInt(this.reviewState == null ? -1 : this.reviewState.ordinal());
        dest.writeInt(this.paymentState == null ? -1 : this.paymentState.ordinal());
        dest.writeTypedList(this.certificateImages);
    }

    protected SpaceDetail(Parcel in) {
        this.id = in.readString();
        this.park = in.readParcelable(ParkStaticInfo.class.getClassLoader());
        // readParcelable reads the class name written by writeParcelable, resolves it with Card's
        // class loader and builds the object through Card.CREATOR; a null cardType comes back as
        // null.
        this.cardType = in.readParcelable(Card.class.getClassLoader());
        this.validityPeriod = in.readParcelable(ValidityPeriod.class.getClassLoader());
        this.amount = in.readInt();
        this.counts = in.readInt();
        this.parkingNo = in.readString();
        this.vpl = in.readString();
        this.username = in.readString();
        this.phone = in.readString();
        this.address = in.readString();
        this.email = in.readString();
        this.applyTime = in.readString();
        this.reviewTime = in.readString();
        this.createTime = in.readString();
        this.payTime = in.readString();
        int tmpReviewState = in.readInt();
        this.reviewState = tmpReviewState == -1 ? null : ReviewState.values()[tmpReviewState];
        int tmpPaymentState = in.readInt();
        this.paymentState = tmpPaymentState == -1 ? null : PaymentState.values()[tmpPaymentState];
        this.certificateImages = in.createTypedArrayList(CertificateImage.CREATOR);
    }

    public static final Creator<SpaceDetail> CREATOR = new Creator<SpaceDetail>() {
        @Override
        public SpaceDetail createFromParcel(Parcel source) {
            return new SpaceDetail(source);
        }

        @Override
        public SpaceDetail[] newArray(int size) {
            return new SpaceDetail[size];
        }
    };

    /**
     * Adds card identity, name, type, a status flag and a list of CertificateType to the pricing
     * fields of InternalCard. Moshi fills both the inherited fields and these. The Parcel
     * constructor chains to super(in) first, so the read order mirrors writeToParcel.
     */
    public static class Card extends InternalCard implements Parcelable, Comparable<Card> {

        @Json(name = "id")
        public final String id;

        @Json(name = "card_name")
        public final String cardName;

        @Json(name = "type_id")
        public final String typeId;

        @Json(name = "type_name")
        public final String typeName;

        @Json(name = "card_status")
        public final boolean cardStatus;

        /**
         * 申请时需要上传的证件类型
         */
        @Json(name = "certificate_types")
        public final List<CertificateType> certificateTypes;

        /**
         * Cheaper cards sort first.
         */
        @Override
        public int compareTo(Card o) {
            // For example, prices 30 and 50 give -20, so the 30 card sorts first; equal prices
            // compare as 0.
            return this.price - o.price;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The parent's fields must be written first because the Parcel constructor calls
            // super(in) before reading these; swapping the order would misalign every following
            // field.
            super.writeToParcel(dest, flags);
            dest.writeString(this.id);
            dest.writeString(this.cardName);
            dest.writeString(this.typeId);
            dest.writeString(this.typeName);
            dest.writeByte(this.cardStatus ? (byte) 1 : (byte) 0);
            // writeList tags each element with its value type, and readArrayList below uses
            // CertificateType's class loader to restore the enum values.
            dest.writeList(this.certificateTypes);
        }

        protected Card(Parcel in) {
            super(in);
            this.id = in.readString();
            this.cardName = in.readString();
            this.typeId = in.readString();
            this.typeName = in.readString();
            this.cardStatus = in.readByte() != 0;
            this.certificateTypes = in.readArrayList(CertificateType.class.getClassLoader());
        }

        public static final Parcelable.Creator<Card> CREATOR = new Parcelable.Creator<Card>() {
            @Override
            public Card createFromParcel(Parcel source) {
                return new Card(source);
            }

            @Override
            public Card[] newArray(int size) {
                return new Card[size];
            }
        };
    }
}
