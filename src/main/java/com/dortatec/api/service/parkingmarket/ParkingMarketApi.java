/*
 * Retrofit interface for the parking-market calls, each returning an RxJava Observable that sends
 * nothing until it is subscribed. Every method posts its params object as the body to the same
 * path "/". The methods differ only in their @MethodOption number, body type and response type.
 * Responses take three shapes: ApiResponse with no typed payload, DataResponse wrapping one
 * object, and PageResponse typed by its item class.
 */
package com.dortatec.api.service.parkingmarket;

import com.dortatec.api.net.MethodOption;
import com.dortatec.api.response.ApiResponse;
import com.dortatec.api.response.DataResponse;
import com.dortatec.api.response.PageResponse;
import com.dortatec.api.service.params.IdParams;
import com.dortatec.api.service.params.PageParams;
import com.dortatec.api.service.park.objects.ParkStaticInfo;
import com.dortatec.api.service.parkingmarket.objects.CardType;
import com.dortatec.api.service.parkingmarket.objects.OrderDetail;
import com.dortatec.api.service.parkingmarket.objects.OrderResult;
import com.dortatec.api.service.parkingmarket.objects.ParkingSpace;
import com.dortatec.api.service.parkingmarket.objects.PriceInfo;
import com.dortatec.api.service.parkingmarket.objects.SpaceDetail;
import com.dortatec.api.service.parkingmarket.objects.VehicleCheckResult;
import com.dortatec.api.service.parkingmarket.params.ApplyParams;
import com.dortatec.api.service.parkingmarket.params.CheckVehicleParams;
import com.dortatec.api.service.parkingmarket.params.FeedbackParams;
import com.dortatec.api.service.parkingmarket.params.OrderParams;
import com.dortatec.api.service.parkingmarket.params.ParkCardParams;
import com.dortatec.api.service.parkingmarket.params.PayCardParams;
import com.dortatec.api.service.parkingmarket.params.QueryChargeInfoParams;
import com.dortatec.api.service.parkingmarket.params.QueryRentableParkParams;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The method codes do not follow declaration order: 2040 to 2044 and 2046 cover park and space
 * listing, applying, vehicle checks, card lists and payment, while 2067 to 2070 cover charge info,
 * space detail, order detail and feedback. Because path and verb are identical for all, the code
 * is the only thing that tells calls apart, so a new method needs its own code. listParkingSpaces
 * takes a plain PageParams and getSpaceDetail a plain IdParams rather than dedicated params
 * classes.
 */
public interface ParkingMarketApi {

    /**
     * 获取可出租车位的停车场列表
     */
    @MethodOption(value = 2040)
    @POST("/")
    Observable<PageResponse<ParkStaticInfo>> queryRentablePark(@Body QueryRentableParkParams params);

    /**
     * 获取车位列表
     */
    @MethodOption(value = 2043)
    @POST("/")
    Observable<PageResponse<ParkingSpace>> listParkingSpaces(@Body PageParams params);

    /**
     * 申请入驻
     */
    @MethodOption(value = 2041)
    @POST("/")
    Observable<ApiResponse> apply(@Body ApplyParams params);

    /**
     * 获取车牌状态
     */
    @MethodOption(value = 2042)
    @POST("/")
    Observable<DataResponse<VehicleCheckResult>> checkVehicle(@Body CheckVehicleParams params);

    /**
     * 获取指定停车场可购买的卡券列表
     */
    @MethodOption(value = 2046)
    @POST("/")
    Observable<PageResponse<CardType>> queryParkCards(@Body ParkCardParams params);

    /**
     * 支付车位费用
     */
    @MethodOption(value = 2044)
    @POST("/")
    Observable<DataResponse<OrderResult>> payCard(@Body PayCardParams params);

    /**
     * 获取指定卡券的费用详情
     */
    @MethodOption(value = 2067)
    @POST("/")
    Observable<DataResponse<PriceInfo>> queryChargeInfo(@Body QueryChargeInfoParams params);

    /**
     * 获取车位详情
     */
    @MethodOption(value = 2068)
    @POST("/")
    Observable<DataResponse<SpaceDetail>> getSpaceDetail(@Body IdParams params);

    /**
     * 获取车位订单详情
     */
    @MethodOption(value = 2069)
    @POST("/")
    Observable<DataResponse<OrderDetail>> getOrderDetail(@Body OrderParams params);

    /**
     * 反馈问题
     */
    @MethodOption(value = 2070)
    @POST("/")
    Observable<ApiResponse> feedback(@Body FeedbackParams params);
}
