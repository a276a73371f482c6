/*
 * Rebuilds Province objects from a Parcel through Province's parcel constructor, and allocates
 * typed arrays of the requested size.
 */
package com.dortatec.app.parks.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link Province} 的 Parcelable 构造器.
 */
class ProvinceCreator implements Parcelable.Creator<Province> {

    @Override
    public Province createFromParcel(Parcel source) {
        return new Province(source);
    }

    @Override
    public Province[] newArray(int size) {
        return new Province[size];
    }
}
