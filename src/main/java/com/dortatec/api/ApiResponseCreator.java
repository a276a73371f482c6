/*
 * Lets the Parcelable framework rebuild ApiResponse objects through ApiResponse's Parcel
 * constructor and allocate typed arrays of it.
 */
package com.dortatec.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link ApiResponse} 的 Parcelable 构造器
 */
public class ApiResponseCreator implements Parcelable.Creator<ApiResponse> {

    @Override
    public ApiResponse createFromParcel(Parcel source) {
        return new ApiResponse(source);
    }

    @Override
    public ApiResponse[] newArray(int size) {
        return new ApiResponse[size];
    }
}
