/*
 * Models the detail of one payment record decoded from JSON, including a nested park, a payment
 * breakdown and a list of field/value description rows, and makes the whole tree Parcelable.
 * writeToParcel writes each field in a fixed order and the protected Parcel constructor reads them
 * back in that same order, handing nested objects to their own CREATORs. The enum type is stored
 * by ordinal and the boolean as a byte, so both sides must also agree on those encodings.
 */
package com.dortatec.api.service.wallet.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortatec.api.service.park.objects.BasicParkInfo;
import com.squareup.moshi.Json;

import java.util.List;

public class PayRecordDetail implements Parcelable {

    @Json(name = "id")
    public final String id;

    @Json(name = "icon_url")
    public final String iconUrl;

    @Json(name = "purpose")
    public final String purpose;

    @Json(name = "purpose_prefix")
    public final String purposePrefix;

    @Json(name = "charge")
    public final int charge;

    @Json(name = "number")
    public final String number;

    @Json(name = "type")
    public final RecordType type;

    @Json(name = "order_id")
    public final String orderId;

    @Json(name = "share_coupon")
    public final boolean shareCoupon;

    @Json(name = "park")
    public final BasicParkInfo park;

    @Json(name = "pay")
    public final PayInfo pay;

    @Json(name = "transaction_desc")
    public final List<TransactionDesc> transactionDescs;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.iconUrl);
        dest.writeString(this.purpose);
        dest.writeString(this.purposePrefix);
        dest.writeInt(this.charge);
        dest.writeString(this.number);
        // Stores the constant's ordinal, not its getValue code, with -1 marking null; for example
        // CARD is written as 1 although its value is 2.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.orderId);
        // The boolean travels as a single byte: 1 for true, 0 for false.
        dest.writeByte(this.shareCoupon ? (byte) 1 : (byte) 0);
        // writeParcelable records the class name before the object's data, which is why the reader
        // must supply a class loader; a null park is written as null.
        dest.writeParcelable(this.park, flags);
        dest.writeParcelable(this.pay, flags);
        // Writes the list size followed by each element, or a size of -1 when the list is null.
        dest.writeTypedList(this.transactionDescs);
    }

    protected PayRecordDetail(Parcel in) {
        this.id = in.readString();
        this.iconUrl = in.readString();
        this.purpose = in.readString();
        this.purposePrefix = in.readString();
        this.charge = in.readInt();
        this.number = in.readString();
        int tmpType = in.readInt();
        // Turns the ordinal back into a constant by indexing values(), so reordering RecordType's
        // constants would change which type a parcel decodes to; -1 gives null.
        this.type = tmpType == -1 ? null : RecordType.values()[tmpType];
        this.orderId = in.readString();
        // Any non-zero byte reads as true.
        this.shareCoupon = in.readByte() != 0;
        // The class loaders let Parcel locate BasicParkInfo and PayInfo when it instantiates the
        // nested objects from their recorded class names.
        this.park = in.readParcelable(BasicParkInfo.class.getClassLoader());
        this.pay = in.readParcelable(PayInfo.class.getClassLoader());
        // Rebuilds the list with TransactionDesc.CREATOR, yielding null when the written size was
        // -1.
        this.transactionDescs = in.createTypedArrayList(TransactionDesc.CREATOR);
    }

    public static final Creator<PayRecordDetail> CREATOR = new Creator<PayRecordDetail>() {
        @Override
        public PayRecordDetail createFromParcel(Parcel source) {
            return new PayRecordDetail(source);
        }

        @Override
        public PayRecordDetail[] newArray(int size) {
            return new PayRecordDetail[size];
        }
    };

    /**
     * One labelled row of the transaction description, parceled as two strings in field-then-value
     * order.
     */
    public static class TransactionDesc implements Parcelable {

        @Json(name = "field")
        public final String field;

        @Json(name = "value")
        public final String value;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.field);
            dest.writeString(this.value);
        }

        protected TransactionDesc(Parcel in) {
            this.field = in.readString();
            this.value = in.readString();
        }

        public static final Creator<TransactionDesc> CREATOR = new Creator<TransactionDesc>() {
            @Override
            public TransactionDesc createFromParcel(Parcel source) {
                return new TransactionDesc(source);
            }

            @Override
            public TransactionDesc[] newArray(int size) {
                return new TransactionDesc[size];
            }
        };
    }

    /**
     * Payment breakdown made of time and type strings followed by four int amounts, parceled in
     * declaration order.
     */
    public static class PayInfo implements Parcelable {

        @Json(name = "time")
        public final String time;

        @Json(name = "type")
        public final String type;

        @Json(name = "paid")
        public final int paid;

        @Json(name = "online_discounted")
        public final int onlineDiscounted;

        @Json(name = "business_discounted")
        public final int businessDiscounted;

        @Json(name = "coupon_discounted")
        public final int couponDiscounted;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.time);
            dest.writeString(this.type);
            dest.writeInt(this.paid);
            dest.writeInt(this.onlineDiscounted);
            dest.writeInt(this.businessDiscounted);
            dest.writeInt(this.couponDiscounted);
        }

        /**
         * Reads the four ints in the order paid, online, business, coupon; keep this aligned with
         * writeToParcel when adding fields.
         */
        protected PayInfo(Parcel in) {
            this.time = in.readString();
            this.type = in.readString();
            this.paid = in.readInt();
            this.onlineDiscounted = in.readInt();
            this.businessDiscounted = in.readInt();
            this.couponDiscounted = in.readInt();
        }

        public static final Creator<PayInfo> CREATOR = new Creator<PayInfo>() {
            @Override
            public PayInfo createFromParcel(Parcel source) {
                return new PayInfo(source);
            }

            @Override
            public PayInfo[] newArray(int size) {
                return new PayInfo[size];
            }
        };
    }
}
