/*
 * Holds one vehicle's number, engine number, class number and status. fastjson annotations map
 * these to JSON keys, and the object travels between screens as a Parcelable or Serializable.
 * writeToParcel and the Parcel constructor handle the same five fields in the same order. CREATOR,
 * a VehicleNumberCreator, rebuilds instances from a parcel.
 */
package com.dortatec.app.account.vehicle;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class VehicleNumber implements Parcelable, Serializable {

    @JSONField(name = "number")
    private String number;
    @JSONField(name = "engine")
    private String engine;
    @JSONField(name = "class")
    private String classNumber;
    @JSONField(name = "status")
    private int status;

    private boolean verified;

    public String getClassNumber() {
        return classNumber;
    }

    public String getEngine() {
        return engine;
    }

    public String getNumber() {
        return number;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Derived from status alone: any non-zero status, such as 1 or -1, counts as verified, and 0
     * does not. The verified field is not read here.
     */
    public boolean isVerified(){
        return status !=0;
    }

    /**
     * The JSON key "class" is named on this setter as well as on the field.
     */
    @JSONField(name="class")
    public void setClassNumber(String classNumber) {
        this.classNumber = classNumber;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "VehicleNumber{" +
                "number='" + number + '\'' +
                ", engine='" + engine + '\'' +
                ", classNumber='" + classNumber + '\'' +
                ", status=" + status +
                ", verified=" + verified +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 declares no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is number, engine, class number, status, then the verified flag. The
        // constructor below reads in exactly this order, so a new field must go at the same
        // position in both.
        dest.writeString(number);
        dest.writeString(engine);
        dest.writeString(classNumber);
        dest.writeInt(status);
        // The flag is written as a byte, 1 for true and 0 for false. Reading treats any non-zero
        // byte as true.
        dest.writeByte(verified ? (byte) 1 : (byte) 0);
    }

    /**
     * Gives JSON mapping and callers an empty instance to fill through the setters.
     */
    public VehicleNumber() {
    }

    VehicleNumber(Parcel in) {
        this.number = in.readString();
        this.engine = in.readString();
        this.classNumber = in.readString();
        this.status = in.readInt();
        this.verified = in.readByte() != 0;
    }

    public static final Creator CREATOR = new VehicleNumberCreator();
}
