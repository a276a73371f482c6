/*
 * City is a level-1 region owning the list of Area entries under it, built either from a JSON
 * object with name, code and areas keys or from a parcel.
 */
package com.dortatec.app.parks.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class City extends Area implements Parcelable {

    public ArrayList areas;

    City(Parcel parcel){
        // Read order must match writeToParcel: name, code, then the typed area list.
        super(parcel.readString(),parcel.readInt(),1);
        areas = new ArrayList();
        parcel.readTypedList(areas,Area.CREATOR);
    }

    public City(String name, int code, ArrayList areas) {
        super(name,code,1);
        this.areas = areas;
    }

    public static City parse(JSONObject jo){
        String name                    = jo.getString("name");
        int code                       = jo.getIntValue("code");
        JSONArray areas                = jo.getJSONArray("areas");

        if(areas == null){
            // A missing areas key fails the whole parse instead of producing a city with no areas;
            // an empty array gives an empty list.
            throw new JSONException("areas is null:" + jo.toString());
        }
        int size = areas.size();
        // Sized to the array up front; each element goes through Area.parse, so every area gets
        // level 2.
        ArrayList list                 = new ArrayList(size);
        for (int index = 0; index < size; index++) {
            JSONObject areaJO           = areas.getJSONObject(index);
            Area area                   = Area.parse(areaJO);
            list.add(area);
        }
        return new City(name, code, list);
    }

    public static final Creator CREATOR = new CityCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(code);
        dest.writeTypedList(areas);
    }
}
