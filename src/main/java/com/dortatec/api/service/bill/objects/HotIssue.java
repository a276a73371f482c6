/*
 * Holds one preset issue option with a numeric id and display text. It is parceled as id then
 * content and read back in that order, for example inside BillFeedbackRecord's issue list.
 */
package com.dortatec.api.service.bill.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

/**
 * 预设的问题选项
 */
public class HotIssue implements Parcelable {

    @Json(name = "id")
    public final int id;
    @Json(name = "content")
    public final String content;

    /**
     * Returns only the content, so code that turns an issue into a string shows its text, and this
     * returns null when content is null.
     */
    @Override
    public String toString() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.content);
    }

    protected HotIssue(Parcel in) {
        this.id = in.readInt();
        this.content = in.readString();
    }

    public static final Creator<HotIssue> CREATOR = new Creator<HotIssue>() {
        @Override
        public HotIssue createFromParcel(Parcel source) {
            return new HotIssue(source);
        }

        @Override
        public HotIssue[] newArray(int size) {
            return new HotIssue[size];
        }
    };
}
