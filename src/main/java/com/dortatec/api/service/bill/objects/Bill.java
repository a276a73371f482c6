/*
 * Holds one parking bill read from JSON, where each @Json name maps a response key to a field, and
 * lets it travel between Android components in a Parcel. writeToParcel and the Parcel constructor
 * form a pair: they must write and read the same fields in the same order. That order differs from
 * the declaration order, with state third and qrInfo last. Enum fields travel as ordinals with -1
 * for null, nested Charge, PaymentType and QRInfo as parcelables, and booleans as single bytes.
 */
package com.dortatec.api.service.bill.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortatec.api.service.coupon.objects.Coupon;
import com.dortatec.api.service.park.objects.ParkStaticInfo;
import com.dortatec.api.service.park.objects.TrafficRecord;
import com.squareup.moshi.Json;

public class Bill implements Parcelable {

    @Json(name = "id")
    public final String billId;
    @Json(name = "number")
    public final String number;
    @Json(name = "in")
    public final TrafficRecord entryRecord;
    @Json(name = "out")
    public final TrafficRecord exitRecord;
    @Json(name = "park")
    public final ParkStaticInfo park;
    @Json(name = "type")
    public final ParkType parkType;
    @Json(name = "coupon")
    public final Coupon coupon;
    @Json(name = "charge")
    public final Charge charge;
    @Json(name = "qr_info")
    public final QRInfo qrInfo;
    @Json(name = "payment")
    public final PaymentType paymentType;
    @Json(name = "coupon_enabled")
    public final boolean couponEnabled;
    @Json(name = "in_carport")
    public final boolean inCarport;
    @Json(name = "take_car_position")
    public final String takeCarPosition;
    @Json(name = "allow_show_pay_result")
    public final boolean allowShowPayResult;
    @Json(name = "state")
    public final State state;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.billId);
        dest.writeString(this.number);
        // An enum is stored by its ordinal, and -1 stands for null; for example QUERY_FEE_FAILED
        // writes 1 and a null state writes -1. Because the ordinal follows declaration order,
        // reordering the State constants changes what a stored value decodes to.
        dest.writeInt(this.state == null ? -1 : this.state.ordinal());
        // writeParcelable records the object's class name along with its contents and accepts
        // null, which readParcelable returns as null.
        dest.writeParcelable(this.park, flags);
        dest.writeParcelable(this.entryRecord, flags);
        dest.writeParcelable(this.exitRecord, flags);
        dest.writeParcelable(this.charge, flags);
        dest.writeParcelable(this.coupon, flags);
        // A boolean goes as one byte, 1 for true and 0 for false, and is read back with any
        // nonzero byte meaning true.
        dest.writeByte(this.couponEnabled ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.paymentType, flags);
        dest.writeInt(this.parkType != null ? this.parkType.ordinal() : -1);
        dest.writeString(this.takeCarPosition);
        dest.writeByte(this.inCarport ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allowShowPayResult ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.qrInfo, flags);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; adding a field to one side
     * without the other shifts every later read onto the wrong data.
     */
    protected Bill(Parcel in) {
        this.billId = in.readString();
        this.number = in.readString();
        int tmpState = in.readInt();
        // Reverses the ordinal encoding: 0 gives NORMAL, 1 gives QUERY_FEE_FAILED and -1 gives
        // null, while any other value makes the array lookup throw ArrayIndexOutOfBoundsException.
        this.state = tmpState == -1 ? null : State.values()[tmpState];
        // The class loader lets the Parcel find the class named in the stream; a null entry leaves
        // the field null.
        this.park = in.readParcelable(ParkStaticInfo.class.getClassLoader());
        this.entryRecord = in.readParcelable(TrafficRecord.class.getClassLoader());
        this.exitRecord = in.readParcelable(TrafficRecord.class.getClassLoader());
        this.charge = in.readParcelable(Charge.class.getClassLoader());
        this.coupon = in.readParcelable(Coupon.class.getClassLoader());
        this.couponEnabled = in.readByte() != 0;
        this.paymentType = in.readParcelable(PaymentType.class.getClassLoader());
        int tmpParkType = in.readInt();
        this.parkType = tmpParkType == -1 ? null : ParkType.values()[tmpParkType];
        this.takeCarPosition = in.readString();
        this.inCarport = in.readByte() != 0;
        this.allowShowPayResult = in.readByte() != 0;
        this.qrInfo = in.readParcelable(QRInfo.class.getClassLoader());
    }

    /**
     * Android looks up this static field named CREATOR to rebuild a Bill, or an array of them,
     * from a Parcel.
     */
    public static final Creator<Bill> CREATOR = new Creator<Bill>() {
        @Override
        public Bill createFromParcel(Parcel source) {
            return new Bill(source);
        }

        @Override
        public Bill[] newArray(int size) {
            return new Bill[size];
        }
    };

    /**
     * 账单状态
     */
    public enum State {
        /**
         * 正常状态
         */
        NORMAL,
        /**
         * 查询费用失败
         */
        QUERY_FEE_FAILED,
    }

    /**
     * Holds the bill's amounts and billing time as six integers. Its parcel order matches the
     * declaration order, due through duration, and the constructor must read them back in that
     * same order.
     */
    public static class Charge implements Parcelable {
        /**
         * 应缴费用
         */
        @Json(name = "due")
        public final int due;
        /**
         * 未缴费用
         */
        @Json(name = "unpaid")
        public final int unpaid;
        /**
         * 已缴费用
         */
        @Json(name = "paid")
        public final int paid;
        /**
         * 已使用优惠券的优惠金额
         */
        @Json(name = "discounted")
        public final int discounted;
        /**
         * 已优惠费用(停车场优惠)
         */
        @Json(name = "park_discount")
        public final int parkDiscount;
        /**
         * 计费时长
         */
        @Json(name = "duration")
        public final int duration;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.due);
            dest.writeInt(this.unpaid);
            dest.writeInt(this.paid);
            dest.writeInt(this.discounted);
            dest.writeInt(this.parkDiscount);
            dest.writeInt(this.duration);
        }

        protected Charge(Parcel in) {
            this.due = in.readInt();
            this.unpaid = in.readInt();
            this.paid = in.readInt();
            this.discounted = in.readInt();
            this.parkDiscount = in.readInt();
            this.duration = in.readInt();
        }

        public static final Creator<Charge> CREATOR = new Creator<Charge>() {
            @Override
            public Charge createFromParcel(Parcel source) {
                return new Charge(source);
            }

            @Override
            public Charge[] newArray(int size) {
                return new Charge[size];
            }
        };
    }

    /**
     * Holds two codes taken from the JSON object qr_info, parceled as strings in the order
     * parkCode, then armCode.
     */
    public static class QRInfo implements Parcelable {

        @Json(name = "park_code")
        public final String parkCode;
        @Json(name = "arm_code")
        public final String armCode;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.parkCode);
            dest.writeString(this.armCode);
        }

        protected QRInfo(Parcel in) {
            this.parkCode = in.readString();
            this.armCode = in.readString();
        }

        public static final Creator<QRInfo> CREATOR = new Creator<QRInfo>() {
            @Override
            public QRInfo createFromParcel(Parcel source) {
                return new QRInfo(source);
            }

            @Override
            public QRInfo[] newArray(int size) {
                return new QRInfo[size];
            }
        };
    }

    /**
     * Bill parcels this by ordinal, so ORDINARY is 0 and STEREO is 1; inserting a constant before
     * STEREO would change how a stored 1 decodes.
     */
    public enum ParkType {
        /**
         * 普通停车场
         */
        ORDINARY,
        /**
         * 立体停车场
         */
        STEREO,
    }
}
