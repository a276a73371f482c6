/*
 * Holds one entry or exit passage. It is filled from JSON through the named fields and passed
 * between screens as a Parcelable. The parcel constructor and writeToParcel must handle the three
 * strings in the same order.
 */
package com.dortatec.app.records;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 一次入场或出场：时间、通道和抓拍图片.
 */
public class TrafficRecord implements Parcelable {

    @JSONField(name = "time")
    private String time;

    @JSONField(name = "channel")
    private String channel;

    @JSONField(name = "image")
    private String image;

    /**
     * The public no-argument constructor lets the JSON parser create an instance before it sets
     * the fields.
     */
    public TrafficRecord() {
    }

    /**
     * Reads time, channel and then image, matching the order in writeToParcel; any change must be
     * made in both places.
     */
    TrafficRecord(Parcel in) {
        time = in.readString();
        channel = in.readString();
        image = in.readString();
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(time);
        dest.writeString(channel);
        dest.writeString(image);
    }

    /**
     * The platform finds this public static CREATOR by name when it unparcels, so the field must
     * keep this name.
     */
    public static final Creator<TrafficRecord> CREATOR = new Creator<TrafficRecord>() {
        @Override
        public TrafficRecord createFromParcel(Parcel source) {
            return new TrafficRecord(source);
        }

        @Override
        public TrafficRecord[] newArray(int size) {
            return new TrafficRecord[size];
        }
    };
}
