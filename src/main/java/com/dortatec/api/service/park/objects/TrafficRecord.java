/*
 * Immutable three-string record bound from the JSON keys time, channel and image, and passed
 * between components as a Parcelable. All values are kept as the server sends them; time is not
 * parsed.
 */
package com.dortatec.api.service.park.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

/**
 * 车辆进出停车场的通行记录
 */
public class TrafficRecord implements Parcelable {

    @Json(name = "time")
    public final String time;

    /**
     * 出入口
     */
    @Json(name = "channel")
    public final String channel;

    /**
     * 抓拍图片
     */
    @Json(name = "image")
    public final String imageUrl;

    public TrafficRecord(String time, String channel, String imageUrl) {
        this.time = time;
        this.channel = channel;
        this.imageUrl = imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order time, channel, imageUrl must match the read order in the Parcel constructor.
        dest.writeString(this.time);
        dest.writeString(this.channel);
        dest.writeString(this.imageUrl);
    }

    protected TrafficRecord(Parcel in) {
        this.time = in.readString();
        this.channel = in.readString();
        this.imageUrl = in.readString();
    }

    /**
     * Required static CREATOR; it delegates to the protected Parcel constructor.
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
