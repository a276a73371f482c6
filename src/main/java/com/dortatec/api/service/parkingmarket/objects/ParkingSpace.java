/*
 * Describes one parking space listed by listParkingSpaces: park and space identifiers, the
 * vehicle, owner contact details, review and payment state, a compact card summary and a validity
 * period. Moshi maps JSON keys to fields, and the key status becomes reviewState. Parcelable
 * support writes the strings first, then the two enums as ordinals, then the nested card and
 * period. SimpleCard is a smaller card record than SpaceDetail.Card, with its own independent
 * parcel layout.
 */
package com.dortatec.api.service.parkingmarket.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

public class ParkingSpace implements Parcelable {

    @Json(name = "id")
    public final String id;

    @Json(name = "parking_name")
    public final String parkingName;

    @Json(name = "park_address")
    public final String parkAddress;

    @Json(name = "park_code")
    public final String parkCode;

    @Json(name = "parking_no")
    public final String parkingNo;

    @Json(name = "vpl")
    public final String vpl;

    @Json(name = "owner_name")
    public final String ownerName;

    @Json(name = "mobile")
    public final String mobile;

    @Json(name = "address")
    public final String address;

    @Json(name = "email")
    public final String email;

    /**
     * The JSON key status maps to the ReviewState enum here, whereas in SimpleCard a field of the
     * same key is a boolean.
     */
    @Json(name = "status")
    public final ReviewState reviewState;

    @Json(name = "payment_state")
    public final PaymentState paymentState;

    @Json(name = "card")
    public final SimpleCard card;

    @Json(name = "validity_period")
    public final ValidityPeriod validityPeriod;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.parkingName);
        dest.writeString(this.parkAddress);
        dest.writeString(this.parkCode);
        dest.writeString(this.parkingNo);
        dest.writeString(this.vpl);
        dest.writeString(this.ownerName);
        dest.writeString(this.mobile);
        dest.writeString(this.address);
        dest.writeString(this.email);
        // Enums travel as ordinals, with -1 standing for null. For example, REJECTED is written as
        // 2 and read back through ReviewState.values()[2], so the order of the ReviewState and
        // PaymentState constants is part of the parcel format.
        dest.writeInt(this.reviewState == null ? -1 : this.reviewState.ordinal());
        dest.writeInt(this.paymentState == null ? -1 : this.paymentState.ordinal());
        // Nested parcelables go last and are read back in the same order, using the SimpleCard and
        // ValidityPeriod class loaders.
        dest.writeParcelable(this.card, flags);
        dest.writeParcelable(this.validityPeriod, flags);
    }

    protected ParkingSpace(Parcel in) {
        this.id = in.readString();
        this.parkingName = in.readString();
        this.parkAddress = in.readString();
        this.parkCode = in.readString();
        this.parkingNo = in.readString();
        this.vpl = in.readString();
        this.ownerName = in.readString();
        this.mobile = in.readString();
        this.address = in.readString();
        this.email = in.readString();
        int tmpReviewState = in.readInt();
        this.reviewState = tmpReviewState == -1 ? null : ReviewState.values()[tmpReviewState];
        // PaymentState uses the same scheme: UNPAID reads from 0, NORMAL from 1, and -1 gives
        // null.
        int tmpPaymentState = in.readInt();
        this.paymentState = tmpPaymentState == -1 ? null : PaymentState.values()[tmpPaymentState];
        this.card = in.readParcelable(SimpleCard.class.getClassLoader());
        this.validityPeriod = in.readParcelable(ValidityPeriod.class.getClassLoader());
    }

    public static final Parcelable.Creator<ParkingSpace> CREATOR = new Parcelable.Creator<ParkingSpace>() {
        @Override
        public ParkingSpace createFromParcel(Parcel source) {
            return new ParkingSpace(source);
        }

        @Override
        public ParkingSpace[] newArray(int size) {
            return new ParkingSpace[size];
        }
    };

    /**
     * Card summary embedded in a listed space: a name, a numeric card id, price, stock and three
     * flags. Unlike SpaceDetail.Card it does not extend InternalCard, so its parcel layout stands
     * on its own.
     */
    public static class SimpleCard implements Parcelable {

        @Json(name = "name")
        public final String name;

        @Json(name = "card_id")
        public final int cardId;

        @Json(name = "price")
        public final int price;

        @Json(name = "need_review")
        public final boolean needReview;

        @Json(name = "status")
        public final boolean status;

        @Json(name = "stock")
        public final int stock;

        @Json(name = "buy_multi")
        public final boolean buyMulti;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Booleans are parcelled as one byte each, 1 for true and 0 for false, and any
            // non-zero byte reads back as true; the three flags must keep the same order on both
            // sides.
            dest.writeString(this.name);
            dest.writeInt(this.cardId);
            dest.writeInt(this.price);
            dest.writeByte(this.needReview ? (byte) 1 : (byte) 0);
            dest.writeByte(this.status ? (byte) 1 : (byte) 0);
            dest.writeInt(this.stock);
            dest.writeByte(this.buyMulti ? (byte) 1 : (byte) 0);
        }

        protected SimpleCard(Parcel in) {
            this.name = in.readString();
            this.cardId = in.readInt();
            this.price = in.readInt();
            this.needReview = in.readByte() != 0;
            this.status = in.readByte() != 0;
            this.stock = in.readInt();
            this.buyMulti = in.readByte() != 0;
        }

        public static final Creator<SimpleCard> CREATOR = new Creator<SimpleCard>() {
            @Override
            public SimpleCard createFromParcel(Parcel source) {
                return new SimpleCard(source);
            }

            @Override
            public SimpleCard[] newArray(int size) {
                return new SimpleCard[size];
            }
        };
    }
}
