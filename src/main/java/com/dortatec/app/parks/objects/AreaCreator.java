/*
 * Parcelable creator that rebuilds an Area through Area's parcel constructor and allocates Area
 * arrays of the requested size.
 */
package com.dortatec.app.parks.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link Area} 的 Parcelable 构造器.
 */
class AreaCreator implements Parcelable.Creator<Area> {

    @Override
    public Area createFromParcel(Parcel source) {
        return new Area(source);
    }

    @Override
    public Area[] newArray(int size) {
        return new Area[size];
    }
}
