/*
 * Rebuilds ParkRecord objects from a Parcel through ParkRecord's parcel constructor, and allocates
 * typed arrays of the requested size.
 */
package com.dortatec.app.parks.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link ParkRecord} 的 Parcelable 构造器.
 */
class ParkRecordCreator implements Parcelable.Creator<ParkRecord> {

    @Override
    public ParkRecord createFromParcel(Parcel source) {
        return new ParkRecord(source);
    }

    @Override
    public ParkRecord[] newArray(int size) {
        return new ParkRecord[size];
    }
}
