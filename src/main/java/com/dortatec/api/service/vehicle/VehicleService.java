/*
 * Declares the Retrofit calls for managing the user's vehicles and their parking records, each
 * returning an RxJava 1 Observable. Every call is a POST to the same root path with a parameter
 * object as its body, so the MethodOption value is the only annotation that differs between
 * methods. Calls with no result data return ApiResponse, single objects come wrapped in
 * DataResponse, and lists come in PageResponse.
 */
package com.dortatec.api.service.vehicle;

import com.dortatec.api.net.MethodOption;
import com.dortatec.api.response.ApiResponse;
import com.dortatec.api.response.DataResponse;
import com.dortatec.api.response.PageResponse;
import com.dortatec.api.service.params.NullParams;
import com.dortatec.api.service.params.NumberParams;
import com.dortatec.api.service.vehicle.objects.AutoLock;
import com.dortatec.api.service.vehicle.objects.ParkingRecord;
import com.dortatec.api.service.vehicle.objects.ParkingRecordDetail;
import com.dortatec.api.service.vehicle.objects.UnlockInfo;
import com.dortatec.api.service.vehicle.objects.Vehicle;
import com.dortatec.api.service.vehicle.params.AutoLockParams;
import com.dortatec.api.service.vehicle.params.AutoPayParams;
import com.dortatec.api.service.vehicle.params.LockParams;
import com.dortatec.api.service.vehicle.params.ParkingRecordParams;
import com.dortatec.api.service.vehicle.params.RecordDetailParams;
import com.dortatec.api.service.vehicle.params.VerifyParams;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VehicleService {

    /**
     * NullParams carries no vehicle fields, so the list covers the current user's vehicles as a
     * page of Vehicle objects.
     */
    @MethodOption(2016)
    @POST("/")
    rx.Observable<PageResponse<Vehicle>> listVehicles(@Body NullParams params);

    /**
     * NumberParams is built from a plate number string, as its subclasses here show, so removal is
     * by plate.
     */
    @MethodOption(2017)
    @POST("/")
    rx.Observable<ApiResponse> removeVehicle(@Body NumberParams params);

    /**
     * 绑定车牌到当前用户。
     */
    @MethodOption(2020)
    @POST("/")
    rx.Observable<ApiResponse> bindVehicle(@Body NumberParams params);

    /**
     * Sends the enabled flag and time window set on AutoLockParams; getAutoLock reads the stored
     * settings back.
     */
    @MethodOption(2030)
    @POST("/")
    rx.Observable<ApiResponse> setAutoLock(@Body AutoLockParams params);

    @MethodOption(2059)
    @POST("/")
    rx.Observable<ApiResponse> setAutoPay(@Body AutoPayParams params);

    /**
     * The lock flag in LockParams chooses between locking and not locking, and the reply carries
     * the unlock code.
     */
    @MethodOption(2029)
    @POST("/")
    rx.Observable<DataResponse<UnlockInfo>> lockVehicle(@Body LockParams params);

    /**
     * Paged, and optionally filtered by plate and time range through ParkingRecordParams.
     */
    @MethodOption(2001)
    @POST("/")
    rx.Observable<PageResponse<ParkingRecord>> listParkingRecords(@Body ParkingRecordParams params);

    @MethodOption(2027)
    @POST("/")
    rx.Observable<DataResponse<ParkingRecordDetail>> getRecordDetail(@Body RecordDetailParams params);

    /**
     * Unlike checkVehicle, which sends only the plate, verification also sends an image URL.
     */
    @MethodOption(2018)
    @POST("/")
    rx.Observable<ApiResponse> verifyVehicle(@Body VerifyParams params);

    @MethodOption(2019)
    @POST("/")
    rx.Observable<ApiResponse> checkVehicle(@Body NumberParams params);

    /**
     * 获取车辆的自动落锁信息。
     */
    @MethodOption(2063)
    @POST("/")
    rx.Observable<DataResponse<AutoLock>> getAutoLock(@Body NumberParams params);
}
