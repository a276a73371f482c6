/*
 * Models a park's charging rules as they arrive in JSON. The top level holds integer amounts and a
 * list of tables, and each table holds a list of rows of text fields. Every level implements
 * Parcelable, and each writeToParcel writes its fields in exactly the order its Parcel constructor
 * reads them back. Nested lists are written with writeTypedList and rebuilt with
 * createTypedArrayList, using the element type's CREATOR. So ChargingRules depends on
 * ChargingTable.CREATOR, and ChargingTable depends on ChargingRow.CREATOR.
 */
package com.dortatec.api.service.park.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * 计费规则
 */
public class ChargingRules implements Parcelable {

    /**
     * 小时价格
     */
    @Json(name = "price_per_hour")
    public final int pricePerHour;
    /**
     * 免费时长
     */
    @Json(name = "free_time")
    public final int freeTime;
    /**
     * 起价
     */
    @Json(name = "starting_price")
    public final int startingPrice;
    /**
     * 封顶价
     */
    @Json(name = "caps")
    public final int caps;
    /**
     * 计费表
     */
    @Json(name = "tables")
    public final List<ChargingTable> tables;
    /**
     * 描述
     */
    @Json(name = "description")
    public final String description;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pricePerHour);
        dest.writeInt(this.freeTime);
        dest.writeInt(this.startingPrice);
        dest.writeInt(this.caps);
        // writeTypedList writes the list length and then each element. A null list is written as a
        // marker that createTypedArrayList turns back into null, so a missing tables list survives
        // the round trip as null.
        dest.writeTypedList(tables);
        dest.writeString(this.description);
    }

    protected ChargingRules(Parcel in) {
        this.pricePerHour = in.readInt();
        this.freeTime = in.readInt();
        this.startingPrice = in.readInt();
        this.caps = in.readInt();
        // This must be read after caps and before description to match writeToParcel;
        // ChargingTable.CREATOR rebuilds each element.
        this.tables = in.createTypedArrayList(ChargingTable.CREATOR);
        this.description = in.readString();
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild instances; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<ChargingRules> CREATOR = new Parcelable.Creator<ChargingRules>() {
        @Override
        public ChargingRules createFromParcel(Parcel source) {
            return new ChargingRules(source);
        }

        @Override
        public ChargingRules[] newArray(int size) {
            return new ChargingRules[size];
        }
    };

    /**
     * 计费表
     */
    public static class ChargingTable implements Parcelable {
        /**
         * 说明
         */
        @Json(name = "name")
        public final String name;
        /**
         * 行
         */
        @Json(name = "rows")
        public final List<ChargingRow> rows;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            // Rows are written last, after the name, and the constructor reads them back in that
            // same position.
            dest.writeTypedList(rows);
        }

        protected ChargingTable(Parcel in) {
            this.name = in.readString();
            this.rows = in.createTypedArrayList(ChargingRow.CREATOR);
        }

        public static final Creator<ChargingTable> CREATOR = new Creator<ChargingTable>() {
            @Override
            public ChargingTable createFromParcel(Parcel source) {
                return new ChargingTable(source);
            }

            @Override
            public ChargingTable[] newArray(int size) {
                return new ChargingTable[size];
            }
        };

        /**
         * One row of a charging table. Its time, price and caps fields are held as strings, unlike
         * the integer amounts in ChargingRules, so any numeric use needs parsing by the caller.
         */
        public static class ChargingRow implements Parcelable {
            /**
             * 时间段
             */
            @Json(name = "time")
            public final String time;
            /**
             * 该时间段的费率
             */
            @Json(name = "price")
            public final String price;
            /**
             * 封顶价
             */
            @Json(name = "caps")
            public final String caps;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // These three strings are read back in the same time, price, caps order; changing
                // one side without the other mixes up the columns.
                dest.writeString(this.time);
                dest.writeString(this.price);
                dest.writeString(this.caps);
            }

            protected ChargingRow(Parcel in) {
                this.time = in.readString();
                this.price = in.readString();
                this.caps = in.readString();
            }

            public static final Creator<ChargingRow> CREATOR = new Creator<ChargingRow>() {
                @Override
                public ChargingRow createFromParcel(Parcel source) {
                    return new ChargingRow(source);
                }

                @Override
                public ChargingRow[] newArray(int size) {
                    return new ChargingRow[size];
                }
            };
        }
    }
}
