/*
 * ParkRecord holds one parking lot as the app uses it: an id, static park info, space counts,
 * accepted payment methods and a distance. Records come from JSON, where the JSONField annotations
 * map keys such as online_pay and unionpay onto fields, or from the API's Park list through
 * fromParks, and they pass between components as Parcelables. Space and Payment are nested
 * Parcelables written inside the record's own parcel, so the field order in writeToParcel and in
 * the Parcel constructor has to stay in step.
 */
package com.dortatec.app.parks.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.dortatec.api.service.park.objects.Park;

import java.util.ArrayList;
import java.util.List;

public class ParkRecord implements Parcelable{
    @JSONField(name = "id")
    private int id;

    @JSONField(name = "park")
    private ParkInfo park;

    @JSONField(name = "space")
    private Space space;

    @JSONField(name = "payment")
    private Payment payment;

    /**
     * Distance as an int; fromParks fills it from the Park's distance by a cast.
     */
    @JSONField(name = "distance")
    private int distance;

    public ParkRecord(){}

    public int getId() {
        return id;
    }

    public ParkInfo getPark() {
        return park;
    }

    public int getDistance() {
        return distance;
    }

    public Space getSpace() {
        return space;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Payment getPayment() {
        return payment;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPark(ParkInfo park) {
        this.park = park;
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }

    public void setSpace(Space space) {
        this.space = space;
    }

    /**
     * Space counts for one lot; total and empty are both 0 when the source gave no space data.
     */
    public static class Space implements Parcelable{
        @JSONField(name = "total")
        private int total;

        @JSONField(name = "empty")
        private int empty;

        public Space(){}
        public int getTotal() {
            return total;
        }
        public int getEmpty() {
            return empty;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads total then empty, the same order writeToParcel writes them.
         */
        protected Space(Parcel in) {
            total = in.readInt();
            empty = in.readInt();
        }

        public void setEmpty(int empty) {
            this.empty = empty;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(total);
            dest.writeInt(empty);
        }

        /**
         * Rebuilds a Space through the Parcel constructor and sizes arrays for batch reads.
         */
        public static final Creator CREATOR = new Creator<Space>() {
            @Override
            public Space createFromParcel(Parcel in) {
                return new Space(in);
            }

            @Override
            public Space[] newArray(int size) {
                return new Space[size];
            }
        };
    }

    /**
     * Accepted payment methods as flags, each false unless the source marked it.
     */
    public static class Payment implements Parcelable{
        @JSONField(name = "online_pay")
        private boolean onlinePay;

        @JSONField(name = "cash")
        private boolean cash;

        @JSONField(name = "unionpay")
        private boolean unionPay;

        @JSONField(name = "alipay")
        private boolean alipay;

        @JSONField(name = "weixin")
        private boolean weixin;

        @JSONField(name = "wallet")
        private boolean wallet;

        public Payment(){}

        /**
         * Each flag comes back as one byte, nonzero meaning true, read in the exact order
         * writeToParcel writes them: onlinePay, cash, unionPay, alipay, weixin, wallet.
         */
        protected Payment(Parcel in) {
            onlinePay = in.readByte() != 0;
            cash = in.readByte() != 0;
            unionPay = in.readByte() != 0;
            alipay = in.readByte() != 0;
            weixin = in.readByte() != 0;
            wallet = in.readByte() != 0;
        }

        public static final Creator CREATOR = new Creator<Payment>() {
            @Override
            public Payment createFromParcel(Parcel in) {
                return new Payment(in);
            }

            @Override
            public Payment[] newArray(int size) {
                return new Payment[size];
            }
        };

        /**
         * The explicit name keeps the getter's JSON key at online_pay, matching the field and
         * setter.
         */
        @JSONField(name = "online_pay")
        public boolean isOnlinePay() {
            return onlinePay;
        }
        public boolean isCash() {
            return cash;
        }

        public boolean isUnionPay() {
            return unionPay;
        }
        public boolean isAlipay() {
            return alipay;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public boolean isWeixin() {
            return weixin;
        }

        public boolean isWallet() {
            return wallet;
        }

        public void setAlipay(boolean alipay) {
            this.alipay = alipay;
        }

        public void setCash(boolean cash) {
            this.cash = cash;
        }

        @JSONField(name = "online_pay")
        public void setOnlinePay(boolean online_pay) {
          this.onlinePay = online_pay;
        }

        @JSONField(name = "unionpay")
        public void setUnionPay(boolean unionPay) {
            this.unionPay = unionPay;
        }

        public void setWallet(boolean wallet) {
            this.wallet = wallet;
        }

        public void setWeixin(boolean weixin) {
            this.weixin = weixin;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Booleans are written as 1 or 0 bytes, since the constructor turns any nonzero byte
            // back into true.
            dest.writeByte((byte) (onlinePay ? 1 : 0));
            dest.writeByte((byte) (cash ? 1 : 0));
            dest.writeByte((byte) (unionPay ? 1 : 0));
            dest.writeByte((byte) (alipay ? 1 : 0));
            dest.writeByte((byte) (weixin ? 1 : 0));
            dest.writeByte((byte) (wallet ? 1 : 0));
        }
    }

    /**
     * 由停车场列表项（{@link Park}）得到停车场记录.
     */
    public static List<ParkRecord> fromParks(List parks) {
        // Each list item must be a Park, or the cast fails; output keeps the input order, one
        // record per item, and an empty list gives an empty result.
        final List<ParkRecord> records = new ArrayList<>();
        for (Object item : parks) {
            final Park park = (Park) item;
            final ParkRecord record = new ParkRecord();
            // The id arrives as a string and is parsed, so a non-numeric id throws
            // NumberFormatException and stops the whole conversion.
            record.setId(Integer.parseInt(park.id));
            record.setDistance((int) park.distance);
            // Without static info the record's park field is left null.
            if (park.staticInfo != null) {
                final ParkInfo info = new ParkInfo();
                info.setName(park.staticInfo.name);
                info.setAddress(park.staticInfo.address);
                info.setType(park.staticInfo.type);
                info.setGps(park.staticInfo.gps);
                record.setPark(info);
            }
            // Space and Payment are always created, so records from this method never hold null
            // for them; missing source data leaves zeros and false flags.
            final Space space = new Space();
            if (park.space != null) {
                space.setTotal(park.space.total);
                space.setEmpty(park.space.empty);
            }
            record.setSpace(space);
            final Payment payment = new Payment();
            if (park.payment != null) {
                payment.setOnlinePay(park.payment.onlinePay);
                payment.setCash(park.payment.cash);
                payment.setUnionPay(park.payment.unionPay);
                payment.setAlipay(park.payment.alipay);
                payment.setWeixin(park.payment.weixin);
                payment.setWallet(park.payment.wallet);
            }
            record.setPayment(payment);
            records.add(record);
        }
        return records;
    }

    protected ParkRecord(Parcel in) {
        id = in.readInt();
        // readParcelable returns null when writeParcelable was given null, so a record without
        // park info survives the round trip.
        park = in.readParcelable(ParkInfo.class.getClassLoader());
        // Order here is id, park, distance, space, payment, and must match writeToParcel field for
        // field.
        distance = in.readInt();
        space = in.readParcelable(Space.class.getClassLoader());
        payment = in.readParcelable(Payment.class.getClassLoader());
    }

    public static final Creator CREATOR = new ParkRecordCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // Flags of 0 are passed to the nested writes whatever flags this method received.
        dest.writeParcelable(park, 0);
        dest.writeInt(distance);
        dest.writeParcelable(space, 0);
        dest.writeParcelable(payment, 0);
    }
}
