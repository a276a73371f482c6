package com.dortatec.api.service.coupon;

import com.dortatec.api.net.MethodOption;
import com.dortatec.api.response.ApiResponse;
import com.dortatec.api.response.DataResponse;
import com.dortatec.api.response.PageResponse;
import com.dortatec.api.service.coupon.objects.Coupon;
import com.dortatec.api.service.coupon.objects.ShareInfo;
import com.dortatec.api.service.coupon.params.ShareCouponParams;
import com.dortatec.api.service.coupon.params.StatePageParams;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 代金券接口
 *
 */
public interface CouponService {

    /**
     * 通过状态获取代金券
     *
     * @param params 参数集合
     * @return Observable
     */
    @MethodOption(2008)
    @POST("/")
    Observable<PageResponse<Coupon>> getCouponsByState(@Body StatePageParams params);


    /**
     * 分享代金券
     *
     * @param params ShareCouponParams
     * @return Observable
     */
    @MethodOption(2047)
    @POST("/")
    Observable<DataResponse<ShareInfo>> shareCoupon(@Body ShareCouponParams params);

    /**
     * 获取分享信息
     *
     * @param params ShareCouponParams
     * @return Observable
     */
    @MethodOption(2066)
    @POST("/")
    Observable<ApiResponse> getShareInfo(@Body ShareCouponParams params);

}
