/*
 * Rebuilds a VehicleNumber from a Parcel through its Parcel constructor, and creates arrays of the
 * requested size whose slots start null.
 */
package com.dortatec.app.account.vehicle;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link VehicleNumber} 的 Parcelable 构造器.
 */
class VehicleNumberCreator implements Parcelable.Creator<VehicleNumber> {

    @Override
    public VehicleNumber createFromParcel(Parcel source) {
        return new VehicleNumber(source);
    }

    @Override
    public VehicleNumber[] newArray(int size) {
        return new VehicleNumber[size];
    }
}
