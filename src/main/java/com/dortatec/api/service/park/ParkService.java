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

import retrofit2.a.o;

import rx.c_2;

/**
 * Every method posts to the same path "/", and only the MethodOption value tells them apart, so
 * each value must stay distinct.
 */
public interface ParkService {

    /**
     * Unlike park and queryPark, match pages plain strings rather than Park objects.
     */
    @MethodOption(1018)
    @o(a = "/")
    c_2<PageResponse<String>> match(@retrofit2.a.a MatchParams params);

    @MethodOption(1002)
    @o(a = "/")
    c_2<PageResponse<Park>> park(@retrofit2.a.a ParkParams params);

    @MethodOption(1003)
    @o(a = "/")
    c_2<PageResponse<Park>> queryPark(@retrofit2.a.a QueryParkParams params);

    /**
     * 取车
     */
    @MethodOption(2071)
    @o(a = "/")
    c_2<DataResponse<TakeCarResult>> takeCar(@retrofit2.a.a TakeCarParams params);

    @MethodOption(2072)
    @o(a = "/")
    c_2<DataResponse<StayTimeResult>> stayTime(@retrofit2.a.a StayTimeParams params);

}
