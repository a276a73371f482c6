/*
 * Immutable city value bound from JSON by the @Json key names and carried between components as a
 * Parcelable. pinyin travels alongside the display name so lists can order and group without
 * recomputing it.
 */
package com.dortatec.api.service.city.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

/**
 * 城市
 */
public class City implements Parcelable {

    @Json(name = "id")
    public final int id;

    @Json(name = "name")
    public final String name;

    /**
     * 拼音，用于排序和按首字母分组
     */
    @Json(name = "pinyin")
    public final String pinyin;

    public City(int id, String name, String pinyin) {
        this.id = id;
        this.name = name;
        this.pinyin = pinyin;
    }

    /**
     * The city grids show cities through their text.
     */
    @Override
    public String toString() {
        // Returns name as is, so a null name gives a null string.
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order id, name, pinyin must match the read order in the Parcel constructor, or
        // fields come back shifted.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.pinyin);
    }

    protected City(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.pinyin = in.readString();
    }

    /**
     * Required static CREATOR for Parcelable; it delegates to the protected Parcel constructor.
     */
    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel source) {
            return new City(source);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
