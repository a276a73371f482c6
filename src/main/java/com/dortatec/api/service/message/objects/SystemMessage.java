/*
 * Mutable holder for one system message, filled from JSON keys that in places differ from the
 * field names (message to content, image to imageUrl, popup_image to popupImageUrl) and copied
 * across Parcels. writeToParcel and the Parcel constructor must stay in step: eight strings in
 * field order, then two flag bytes. Adding a field means adding it at the same position in both.
 */
package com.dortatec.api.service.message.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

/**
 * [系统消息] 活动、公告
 */
public class SystemMessage implements Parcelable {

    @Json(name = "id")
    public String id;

    @Json(name = "title")
    public String title;

    @Json(name = "message")
    public String content;

    @Json(name = "time")
    public String time;

    /**
     * 列表中显示的图片
     */
    @Json(name = "image")
    public String imageUrl;

    /**
     * 首页弹窗显示的图片
     */
    @Json(name = "popup_image")
    public String popupImageUrl;

    /**
     * 活动详情页面
     */
    @Json(name = "url")
    public String url;

    /**
     * 弹窗点击的链接
     */
    @Json(name = "link")
    public String link;

    /**
     * Bound from the JSON key read.
     */
    @Json(name = "read")
    public boolean isRead;

    /**
     * 不在首页弹窗显示
     */
    @Json(name = "hidden")
    public boolean hidden;

    /**
     * No-argument constructor leaves every string null and both flags false until assigned.
     */
    public SystemMessage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.time);
        dest.writeString(this.imageUrl);
        dest.writeString(this.popupImageUrl);
        dest.writeString(this.url);
        dest.writeString(this.link);
        // Booleans are stored as bytes 1 or 0; on reading, any nonzero byte is taken as true.
        dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hidden ? (byte) 1 : (byte) 0);
    }

    protected SystemMessage(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.time = in.readString();
        this.imageUrl = in.readString();
        this.popupImageUrl = in.readString();
        this.url = in.readString();
        this.link = in.readString();
        this.isRead = in.readByte() != 0;
        this.hidden = in.readByte() != 0;
    }

    /**
     * Required static CREATOR; it delegates to the protected Parcel constructor.
     */
    public static final Creator<SystemMessage> CREATOR = new Creator<SystemMessage>() {
        @Override
        public SystemMessage createFromParcel(Parcel source) {
            return new SystemMessage(source);
        }

        @Override
        public SystemMessage[] newArray(int size) {
            return new SystemMessage[size];
        }
    };
}
