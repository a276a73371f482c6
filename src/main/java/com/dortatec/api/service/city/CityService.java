package com.dortatec.api.service.city;

import com.dortatec.api.net.MethodOption;
import com.dortatec.api.response.PageResponse;
import com.dortatec.api.service.city.objects.City;
import com.dortatec.api.service.params.NullParams;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 城市接口
 *
 */
public interface CityService {

    /**
     * 获取城市列表
     *
     * @param params 参数集合
     * @return Observable
     */
    @MethodOption(1001)
    @POST("/")
    Observable<PageResponse<City>> getCity(@Body NullParams params);


    /**
     * @param params 参数集合
     * @return Observable
     */
    @MethodOption(1014)
    @POST("/")
    Observable<PageResponse<City>> getCityList(@Body NullParams params);

}
