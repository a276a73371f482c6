/*
 * An immutable pair of coupon id and message that can travel in an Intent or Bundle through
 * Parcelable. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.dortatec.app.bill;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 优惠券分享参数。
 */
public class ShareCouponParams implements Parcelable {
    /**
     * 创建序列化的实例。
     */
    public static final Creator<ShareCouponParams> CREATOR = new ShareCouponParamsCreator();

    public final String couponId;

    public final String message;

    public ShareCouponParams(String couponId, String message) {
        this.couponId = couponId;
        this.message = message;
    }

    /**
     * {@link Parcelable}接口方法。
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * {@link Parcelable}接口方法。
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor, couponId first and then message;
        // swapping either side swaps the two values on restore.
        dest.writeString(this.couponId);
        dest.writeString(this.message);
    }

    /**
     * 由 {@link Parcel}对象恢复
     */
    protected ShareCouponParams(Parcel in) {
        this.couponId = in.readString();
        this.message = in.readString();
    }

    /**
     * {@link Parcelable.Creator}的实现。
     */
    static class ShareCouponParamsCreator implements Creator<ShareCouponParams> {
        @Override
        public ShareCouponParams createFromParcel(Parcel source) {
            // The framework uses this to rebuild instances, and it delegates to the protected
            // Parcel constructor.
            return new ShareCouponParams(source);
        }

        @Override
        public ShareCouponParams[] newArray(int size) {
            return new ShareCouponParams[size];
        }
    }
}
