package com.dortatec.api.service.parkingmarket.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.e;

/**
 * reviewState is read from "status", while SimpleCard has its own boolean "status".
 */
public class ParkingSpace implements Parcelable {

    @e(a = "id")
    public final String id;

    @e(a = "parking_name")
    public final String parkingName;

    @e(a = "park_address")
    public final String parkAddress;

    @e(a = "park_code")
    public final String parkCode;

    @e(a = "parking_no")
    public final String parkingNo;

    @e(a = "vpl")
    public final String vpl;

    @e(a = "owner_name")
    public final String ownerName;

    @e(a = "mobile")
    public final String mobile;

    @e(a = "address")
    public final String address;

    @e(a = "email")
    public final String email;

    @e(a = "status")
    public final ReviewState reviewState;

    @e(a = "payment_state")
    public final PaymentState paymentState;

    @e(a = "card")
    public final SimpleCard card;

    @e(a = "validity_period")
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
        // Both enums are written by ordinal, with -1 for null. ReviewState and PaymentState
        // constants must therefore keep their order.
        dest.writeInt(this.reviewState == null ? -1 : this.reviewState.ordinal());
        dest.writeInt(this.paymentState == null ? -1 : this.paymentState.ordinal());
        dest.writeParcelable(this.card, flags);
        dest.writeParcelable(this.validityPeriod, flags);
    }

    /**
     * The read order must mirror writeToParcel exactly, or every later field shifts.
     */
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
        // values()[i] throws if the ordinal read is not in the current enum.
        this.reviewState = tmpReviewState == -1 ? null : ReviewState.values()[tmpReviewState];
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
     * Booleans are stored as one byte each, 1 for true. The reader treats any nonzero byte as
     * true.
     */
    public static class SimpleCard implements Parcelable {

        @e(a = "name")
        public final String name;

        @e(a = "card_id")
        public final int cardId;

        @e(a = "price")
        public final int price;

        @e(a = "need_review")
        public final boolean needReview;

        @e(a = "status")
        public final boolean status;

        @e(a = "stock")
        public final int stock;

        @e(a = "buy_multi")
        public final boolean buyMulti;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeInt(this.cardId);
            dest.writeInt(this.price);
            dest.writeByte(this.needReview ? (byte) 1 : (byte) 0);
            dest.writeByte(this.status ? (byte) 1 : (byte) 0);
            dest.writeInt(this.stock);
            dest.writeByte(this.buyMulti ? (byte) 1 : (byte) 0);
        }

        /**
         * The read order must match writeToParcel: name, cardId, price, needReview, status, stock,
         * buyMulti.
         */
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
