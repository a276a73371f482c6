/*
 * Value object for a saved bank card. It is mapped from the JSON fields number, is_default and
 * status, and passed between screens as a Parcelable or Serializable. The boolean travels through
 * the parcel as one byte, 1 for true and 0 for false. The parcel constructor reads the three
 * fields in the same order writeToParcel writes them.
 */
package com.dortatec.app.account.creditcard;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CreditCard implements Parcelable, Serializable {

    @JSONField(name = "number")
    private String number;

    @JSONField(name = "is_default")
    private boolean defaultFlag;

    @JSONField(name = "status")
    private int status;

    public CreditCard() {
    }

    protected CreditCard(Parcel in) {
        number = in.readString();
        defaultFlag = in.readByte() != 0;
        status = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getNumber() {
        return number;
    }

    public int getStatus() {
        return status;
    }

    public boolean isDefault() {
        return defaultFlag;
    }

    /**
     * Only status 1 counts as frozen; for a frozen card CreditCardViewActivity adds the activate
     * item to its menu.
     */
    public boolean isFreeze() {
        return status == 1;
    }

    /**
     * Naming the key here lets fastjson map "is_default" through a setter called setIsDefault,
     * while the getter is isDefault.
     */
    @JSONField(name = "is_default")
    public void setIsDefault(boolean flag) {
        defaultFlag = flag;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(number);
        dest.writeByte((byte) (defaultFlag ? 1 : 0));
        dest.writeInt(status);
    }

    public static final Creator CREATOR = new Creator() {
        public CreditCard createFromParcel(Parcel in) {
            return new CreditCard(in);
        }

        public CreditCard[] newArray(int size) {
            return new CreditCard[size];
        }
    };

}
