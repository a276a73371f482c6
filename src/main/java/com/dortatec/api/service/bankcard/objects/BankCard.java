/*
 * Bank-card model read from JSON that can be passed between Android components as a Parcelable.
 */
package com.dortatec.api.service.bankcard.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

public class BankCard implements Parcelable {

  @Json(name = "number")
  public final String cardNumber;

  @Json(name = "type")
  public final String cardType;

  @Json(name = "icon")
  public final String icon;

  @Json(name = "is_default")
  public final boolean isDefault;

  public static final Parcelable.Creator<BankCard> CREATOR = new Parcelable.Creator<BankCard>() {
    public BankCard createFromParcel(Parcel source) {
      return new BankCard(source);
    }

    public BankCard[] newArray(int size) {
      return new BankCard[size];
    }
  };

  /**
   * Zero, because no special objects such as file descriptors are written.
   */
  public int describeContents() {
    return 0;
  }

  /**
   * Writes the fields in the same order the Parcel constructor reads them. isDefault goes as one
   * byte, 1 for true and 0 for false.
   */
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.cardNumber);
    dest.writeString(this.cardType);
    dest.writeString(this.icon);
    dest.writeByte(this.isDefault ? (byte) 1 : (byte) 0);
  }

  protected BankCard(Parcel in) {
    this.cardNumber = in.readString();
    this.cardType = in.readString();
    this.icon = in.readString();
    // Any nonzero byte reads back as true.
    this.isDefault = in.readByte() != 0;
  }

}
