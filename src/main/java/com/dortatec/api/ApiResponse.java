/*
 * Holds the status, code, message and data of an API reply. fastjson fills these fields from the
 * JSON keys named in the annotations. The object can also travel between Android components as a
 * Parcelable: writeToParcel and the Parcel constructor move the same four fields in the same
 * order.
 */
package com.dortatec.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * API请求返回的数据格式
 */
public class ApiResponse implements Parcelable {

    @JSONField(name = "status")
    private boolean status;

    @JSONField(name = "code")
    private String code;

    @JSONField(name = "message")
    private String message;

    @JSONField(name = "data")
    private JSONObject data;

    public ApiResponse() {
    }

    public ApiResponse(boolean status, String code, String message) {
        this.status = status;
        this.code = code;
        this.message = message;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: the status byte, code,
     * message, then data. Changing one order without the other misreads the parcel. Any nonzero
     * status byte becomes true.
     */
    ApiResponse(Parcel in) {
        this.status = in.readByte() != 0;
        this.code = in.readString();
        this.message = in.readString();
        this.data = (JSONObject) in.readSerializable();
    }

    public boolean getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public JSONObject getData() {
        return data;
    }

    public int describeContents() {
        return 0;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Shows only the message and the code; data is left out. A null message or code prints as
        // "null".
        StringBuilder sb = new StringBuilder();
        sb.append("原因: ")
                .append(getMessage())
                .append(",错误码: ")
                .append(getCode());
        return sb.toString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as one byte, 1 or 0, because the Parcel constructor turns it back
        // with a "!= 0" test.
        dest.writeByte(status ? (byte) 1 : (byte) 0);
        dest.writeString(this.code);
        dest.writeString(this.message);
        dest.writeSerializable(this.data);
    }

    /**
     * Android looks for this public static field named CREATOR to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator CREATOR = new ApiResponseCreator();
}
