/*
 * Declares the park calls as Retrofit endpoints that each POST a typed parameter body to the root
 * path and return an RxJava Observable. Each call carries its own MethodOption number, since the
 * path is the same for all of them. match, park and queryPark return paged responses, and takeCar
 * and stayTime wrap a single result in a DataResponse.
 */
package com.dortatec.api.service.park;

import com.dortatec.api.net.MethodOption;
import com.dortatec.api.response.DataResponse;
import com.dortatec.api.response.PageResponse;
import com.dortatec.api.service.park.objects.Park;
import com.dortatec.api.service.park.objects.StayTimeResult;
import com.dortatec.api.service.park.objects.TakeCarResult;
import com.dortatec.api.service.park.params.MatchParams;
import com.dortatec.api.service.park.params.ParkParams;
import com.dortatec.api.service.park.params.QueryParkParams;
import com.dortatec.api.service.park.params.StayTimeParams;
import com.dortatec.api.service.park.params.TakeCarParams;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ParkService {

    /**
     * match is the only call here whose pages hold plain strings rather than Park objects.
     */
    @MethodOption(1018)
    @POST("/")
    Observable<PageResponse<String>> match(@Body MatchParams params);

    @MethodOption(1002)
    @POST("/")
    Observable<PageResponse<Park>> park(@Body ParkParams params);

    @MethodOption(1003)
    @POST("/")
    Observable<PageResponse<Park>> queryPark(@Body QueryParkParams params);

    /**
     * 取车
     */
    @MethodOption(2071)
    @POST("/")
    Observable<DataResponse<TakeCarResult>> takeCar(@Body TakeCarParams params);

    @MethodOption(2072)
    @POST("/")
    Observable<DataResponse<StayTimeResult>> stayTime(@Body StayTimeParams params);

}
