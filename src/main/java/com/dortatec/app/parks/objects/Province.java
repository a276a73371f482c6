/*
 * Province is the top, level-0 region holding its cities, each of which holds its areas, so
 * parsing one province JSON object walks the whole province, city and area tree. The same tree
 * goes into and out of a parcel through nested typed lists.
 */
package com.dortatec.app.parks.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Province extends Area implements Parcelable{

    private ArrayList cities;

    Province(Parcel parcel){
        // Name and code are read before the city list, the order writeToParcel uses.
        super(parcel.readString(),parcel.readInt(),0);
        cities = new ArrayList();
        parcel.readTypedList(cities,City.CREATOR);
    }

    public Province(String name, int code, ArrayList cities) {
        super(name,code,0);
        this.cities = cities;
    }

    public static Province parse(JSONObject jo){
        String name                    = jo.getString("name");
        int code                       = jo.getIntValue("code");
        JSONArray cities                = jo.getJSONArray("cities");
        ArrayList list                 = new ArrayList(cities.size());
        // Each city goes through City.parse, which throws JSONException if that city lacks an
        // areas array.
        for (int index = 0; index < cities.size(); index++) {
            JSONObject cityJO           = cities.getJSONObject(index);
            City city                   = City.parse(cityJO);
            list.add(city);
        }
        return new Province(name, code, list);
    }

    public static final Creator CREATOR = new ProvinceCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    public List getCities() {
        return cities;
    }

    public boolean isCityEmpty(){
        // True when no city list is set or it has no entries.
        return cities == null || cities.isEmpty();
    }

    public void setCities(ArrayList cities) {
        this.cities = cities;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(code);
        dest.writeTypedList(cities);
    }
}
