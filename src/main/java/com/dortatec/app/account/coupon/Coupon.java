/*
 * Value object for one coupon. fastjson fills it through the JSONField names, and it moves between
 * screens as a Parcelable or Serializable. The parcel constructor reads the fields in exactly the
 * order writeToParcel writes them, so the two must change together. toShow builds display text
 * chosen by the type constant, and isAvailable tests the state code.
 */
package com.dortatec.app.account.coupon;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.dortatec.app.support.TextFormat;

import java.io.Serializable;

public class Coupon implements Parcelable, Serializable {

    /**
     * These are the couponType values toShow recognizes; for any other type it returns null.
     */
    public static final int TYPE_HOURS = 0;
    public static final int TYPE_MONEY = 1;
    public static final int TYPE_TIMES = 2;

    @JSONField(name = "id")
    private String couponId;

    @JSONField(name = "name")
    private String couponName;

    @JSONField(name = "value")
    private int faceValue;

    @JSONField(name = "type")
    private int couponType;

    /**
     * State code: isAvailable treats only 1 as usable, and the coupon tabs request states 1, 2 and
     * 0.
     */
    @JSONField(name = "state")
    private int couponState;

    @JSONField(name = "time_start")
    private String startTime;

    @JSONField(name = "time_end")
    private String endTime;

    @JSONField(name = "usage")
    private String couponUsage;

    public Coupon() {
    }

    /**
     * Reads in the same order writeToParcel writes: id, name, value, type, state, start, end,
     * usage. Reordering either side would shift every later field.
     */
    protected Coupon(Parcel in) {
        couponId = in.readString();
        couponName = in.readString();
        faceValue = in.readInt();
        couponType = in.readInt();
        couponState = in.readInt();
        startTime = in.readString();
        endTime = in.readString();
        couponUsage = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return couponId;
    }

    public String getName() {
        return couponName;
    }

    public int getState() {
        return couponState;
    }

    public String getTimeEnd() {
        return endTime;
    }

    public String getTimeStart() {
        return startTime;
    }

    public int getType() {
        return couponType;
    }

    public String getUsage() {
        return couponUsage;
    }

    public int getValue() {
        return faceValue;
    }

    public boolean isAvailable() {
        return couponState == 1;
    }

    public void setId(String id) {
        couponId = id;
    }

    public void setName(String name) {
        couponName = name;
    }

    public void setState(int state) {
        couponState = state;
    }

    /**
     * The annotation repeats the JSON key so fastjson maps "time_end" through this setter, whose
     * name does not match it.
     */
    @JSONField(name = "time_end")
    public void setTimeEnd(String str) {
        endTime = str;
    }

    @JSONField(name = "time_start")
    public void setTimeStart(String str) {
        startTime = str;
    }

    public void setType(int type) {
        couponType = type;
    }

    public void setUsage(String str) {
        couponUsage = str;
    }

    public void setValue(int value) {
        faceValue = value;
    }

    /**
     * For example, TYPE_MONEY with value 5 passes 500 to formatAmount and then appends 元.
     * TYPE_HOURS passes the value as a double, and TYPE_TIMES passes it as an int.
     */
    public String toShow() {
        if (couponType == Coupon.TYPE_HOURS) {
            return TextFormat.CountFormatter.formatHours((double) faceValue) + "小时";
        }
        else if (couponType == Coupon.TYPE_MONEY) {
            return TextFormat.MoneyFormatter.formatAmount(faceValue * 100) + "元";
        }
        else if (couponType == Coupon.TYPE_TIMES) {
            return TextFormat.CountFormatter.formatCount(faceValue) + "次数";
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(couponId);
        dest.writeString(couponName);
        dest.writeInt(faceValue);
        dest.writeInt(couponType);
        dest.writeInt(couponState);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(couponUsage);
    }

    /**
     * Android looks up this field to rebuild coupons from a parcel, such as the one
     * ChooseCouponActivity returns in its result.
     */
    public static final Creator CREATOR = new Creator() {
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };

}
