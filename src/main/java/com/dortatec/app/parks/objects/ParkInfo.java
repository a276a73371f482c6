/*
 * Park details that fastjson binds to JSON through the JSONField names, and that travel between
 * Android components as a Parcelable. writeToParcel and the parcel constructor handle the same six
 * strings in the same fixed order. A new field must therefore be added to both at the same
 * position.
 */
package com.dortatec.app.parks.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 停车场的基本信息：名称、地址、类型、开放时间、收费标准和坐标（"经度,纬度"）.
 */
public class ParkInfo implements Parcelable {

    @JSONField(name = "name")
    private String name;

    @JSONField(name = "address")
    private String address;

    @JSONField(name = "type")
    private String type;

    /**
     * The JSON key is in snake case, unlike the Java field name.
     */
    @JSONField(name = "open_time")
    private String openTime;

    @JSONField(name = "criterion")
    private String criterion;

    /**
     * Kept as raw text. ParkingMarkerRenderer parses it into a LatLng, and a park gets no marker
     * when parsing yields null.
     */
    @JSONField(name = "gps")
    private String gps;

    /**
     * No-argument constructor that lets fastjson create the object before filling its fields.
     */
    public ParkInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: name, address, type, open time, criterion,
     * gps. A mismatch would shift values into the wrong fields.
     */
    ParkInfo(Parcel in) {
        name = in.readString();
        address = in.readString();
        type = in.readString();
        openTime = in.readString();
        criterion = in.readString();
        gps = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOpenTime() {
        return openTime;
    }

    /**
     * The setter repeats the same key, so deserialisation also maps open_time through this method.
     */
    @JSONField(name = "open_time")
    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getCriterion() {
        return criterion;
    }

    public void setCriterion(String criterion) {
        this.criterion = criterion;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(type);
        dest.writeString(openTime);
        dest.writeString(criterion);
        dest.writeString(gps);
    }

    /**
     * Static creator that Android needs to unparcel this type; it hands the parcel to the
     * package-private constructor.
     */
    public static final Creator<ParkInfo> CREATOR = new Creator<ParkInfo>() {
        @Override
        public ParkInfo createFromParcel(Parcel source) {
            return new ParkInfo(source);
        }

        @Override
        public ParkInfo[] newArray(int size) {
            return new ParkInfo[size];
        }
    };
}
