/*
 * Carries feedback on a bill: paid and exited flags, the chosen preset issues, free text and a
 * reply. It parcels these field by field in declaration order and reads them back in the same
 * order.
 */
package com.dortatec.api.service.bill.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortatec.api.json.EmptyAsNull;
import com.squareup.moshi.Json;

import java.util.List;

@EmptyAsNull
public class BillFeedbackRecord implements Parcelable {

    @Json(name = "is_paid")
    public final boolean paid;
    @Json(name = "is_out")
    public final boolean out;
    @Json(name = "issues")
    public final List<HotIssue> issues;
    @Json(name = "description")
    public final String description;
    @Json(name = "reply")
    public final String reply;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.paid ? (byte) 1 : (byte) 0);
        dest.writeByte(this.out ? (byte) 1 : (byte) 0);
        // writeTypedList stores the list size and then each HotIssue through its own
        // writeToParcel, without a class name; a null list is stored as size -1.
        dest.writeTypedList(this.issues);
        dest.writeString(this.description);
        dest.writeString(this.reply);
    }

    protected BillFeedbackRecord(Parcel in) {
        this.paid = in.readByte() != 0;
        this.out = in.readByte() != 0;
        // Each element is rebuilt with HotIssue.CREATOR, so items come back as plain HotIssue
        // objects; a stored size of -1 gives a null list.
        this.issues = in.createTypedArrayList(HotIssue.CREATOR);
        this.description = in.readString();
        this.reply = in.readString();
    }

    public static final Creator<BillFeedbackRecord> CREATOR = new Creator<BillFeedbackRecord>() {
        @Override
        public BillFeedbackRecord createFromParcel(Parcel source) {
            return new BillFeedbackRecord(source);
        }

        @Override
        public BillFeedbackRecord[] newArray(int size) {
            return new BillFeedbackRecord[size];
        }
    };
}
