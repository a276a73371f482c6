/*
 * Rebuilds UserParkRecord objects from a Parcel through its parcel constructor, and allocates
 * typed arrays of the requested size.
 */
package com.dortatec.app.records;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link UserParkRecord} 的 Parcelable 构造器.
 */
class RecordCreator implements Parcelable.Creator<UserParkRecord> {

    @Override
    public UserParkRecord createFromParcel(Parcel source) {
        return new UserParkRecord(source);
    }

    @Override
    public UserParkRecord[] newArray(int size) {
        return new UserParkRecord[size];
    }
}
