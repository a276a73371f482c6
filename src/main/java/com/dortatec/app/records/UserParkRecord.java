/*
 * Holds one parking record. It is filled from JSON through the fastjson names on its fields and
 * setters, and moved between screens as a Parcelable. The Parcel constructor and writeToParcel
 * must keep the same field order. Whether the vehicle counts as inside comes from the io_state
 * value, and paid comes from pay_state; both are mapped through setters.
 */
package com.dortatec.app.records;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.dortatec.app.parks.objects.ParkInfo;

public class UserParkRecord implements Parcelable {

    @JSONField(name = "id")
    private String recordId;

    @JSONField(name = "number")
    private String plateNumber;

    // 未出场时，此字段为空
    @JSONField(name = "collector")
    private String collector;

    @JSONField(name = "time")
    private String time;

    @JSONField(name = "pay_type")
    private String payType;

    @JSONField(name = "charge")
    private int charge;

    @JSONField(name = "duration")
    private int duration;

    /**
     * Has no field annotation; the JSON "io_state" value reaches it through setIoState.
     */
    private int ioState;

    /**
     * Filled from the JSON "pay_state" value through setIsPaid.
     */
    private boolean paid;

    @JSONField(name = "park")
    private ParkInfo park;

    @JSONField(name = "in")
    private TrafficRecord inTraffic;

    // 未出场时，此字段为空
    @JSONField(name = "out")
    private TrafficRecord outTraffic;

    // ==

    public UserParkRecord() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Moving or adding a field on one side only
     * shifts every value after it.
     */
    UserParkRecord(Parcel in) {
        recordId = in.readString();
        plateNumber = in.readString();
        collector = in.readString();
        time = in.readString();
        payType = in.readString();
        charge = in.readInt();
        duration = in.readInt();
        ioState = in.readInt();
        // paid travels as one byte: 1 for true, 0 for false.
        paid = in.readByte() != 0;
        // Nested objects are read with their own class loaders. A null written by writeParcelable
        // comes back as null, so a missing outTraffic survives the round trip.
        park = in.readParcelable(ParkInfo.class.getClassLoader());
        inTraffic = in.readParcelable(TrafficRecord.class.getClassLoader());
        outTraffic = in.readParcelable(TrafficRecord.class.getClassLoader());
    }

    public String getRecordId() {
        return recordId;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getCollector() {
        return collector;
    }

    public String getTime() {
        return time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPayType() {
        return payType;
    }

    public int getCharge() {
        return charge;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Only ioState 1 counts as inside; 0, negative and any other value return false.
     */
    public boolean isInside() {
        return this.ioState == 1;
    }

    public boolean isPaid() {
        return paid;
    }

    public ParkInfo getPark() {
        return park;
    }

    public TrafficRecord getInTraffic() {
        return inTraffic;
    }

    public TrafficRecord getOutTraffic() {
        return outTraffic;
    }

    public void setCharge(int charge) {
        this.charge = charge;
    }

    public void setCollector(String collector) {
        this.collector = collector;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Setter names such as setId, setIn, setOut and setNumber spell the JSON keys of the fields
     * they fill.
     */
    public void setId(String recordId) {
        this.recordId = recordId;
    }

    public void setIn(TrafficRecord inTraffic) {
        this.inTraffic = inTraffic;
    }

    @JSONField(name = "io_state")
    public void setIoState(int state) {
        this.ioState = state;
    }

    @JSONField(name = "pay_state")
    public void setIsPaid(boolean isPaid) {
        this.paid = isPaid;
    }

    public void setNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setOut(TrafficRecord outTraffic) {
        this.outTraffic = outTraffic;
    }

    public void setPark(ParkInfo park) {
        this.park = park;
    }

    @JSONField(name = "pay_type")
    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * The field order here defines the Parcel layout that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(recordId);
        dest.writeString(plateNumber);
        dest.writeString(collector);
        dest.writeString(time);
        dest.writeString(payType);
        dest.writeInt(charge);
        dest.writeInt(duration);
        dest.writeInt(ioState);
        dest.writeByte((byte) (paid ? 1 : 0));
        dest.writeParcelable(park, 0);
        dest.writeParcelable(inTraffic, 0);
        dest.writeParcelable(outTraffic, 0);
    }

    /**
     * Android finds this creator by the exact name CREATOR when a record is read from a Parcel, as
     * getParcelableExtra in RecordDetailActivity does.
     */
    public static final Parcelable.Creator CREATOR = new RecordCreator();
}
