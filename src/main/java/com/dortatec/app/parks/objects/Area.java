/*
 * Holds a named, coded region and is the base of Province (level 0) and City (level 1), with plain
 * areas at level 2. It can be parsed from a JSON object with name and code keys, parceled, or
 * Java-serialized; equality and hashing cover name, code and level.
 */
package com.dortatec.app.parks.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class Area implements Parcelable,Serializable{

    public String name;
    public int code;
    public final int level;
    protected Area(){
        level = 2;
    }
    protected Area(String name,int code){
        this.name = name;
        this.code = code;
        level = 2;
    }

    protected Area(String name, int code, int level) {
        this.name = name;
        this.code = code;
        this.level = level;
    }

    /**
     * Only name and code travel in the parcel; level is fixed by the class doing the reading.
     */
    Area(Parcel in) {
        name = in.readString();
        code = in.readInt();
        level = 2;
    }

    public static final Creator CREATOR = new AreaCreator();

    public static Area parse(JSONObject jo){
        String name          = jo.getString("name");
        int code             = jo.getIntValue("code");
        return new Area(name,code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Area area = (Area) o;

        // Level is compared as well, so a city and an area sharing a name and code stay unequal.
        if (code != area.code) return false;
        if (level != area.level) return false;
        return !(name != null ? !name.equals(area.name) : area.name != null);
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + code;
        result = 31 * result + level;
        return result;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(code);
    }
}
