/*
 * Parcelable creator that rebuilds a City through City's parcel constructor and allocates City
 * arrays of the requested size.
 */
package com.dortatec.app.parks.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link City} 的 Parcelable 构造器.
 */
class CityCreator implements Parcelable.Creator<City> {

    @Override
    public City createFromParcel(Parcel source) {
        return new City(source);
    }

    @Override
    public City[] newArray(int size) {
        return new City[size];
    }
}
