/*
 * Requests the parks within a radius of a search point and shows them as markers. searchParks
 * sends the user's position and the search center, both formatted by LocationUtils. It asks for
 * the first page of 20 results on an IO thread and hands a non-null item list to the
 * ParkMarkerView on the main thread.
 */
package com.dortatec.app.main;

import com.amap.api.maps.model.LatLng;
import com.dortatec.api.response.PageResponse;
import com.dortatec.api.service.park.ParkService;
import com.dortatec.api.service.park.objects.Park;
import com.dortatec.api.service.park.params.ParkParams;
import com.dortatec.app.location.LocationUtils;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.ResultSubscriber;
import com.dortatec.api.ServiceFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

interface ParkSearch extends BasePresenter<ParkMarkerView> {
    void searchParks(LatLng currentLatLng, LatLng requestLatLng, int radius);

    class ParkSearchImpl extends BasePresenter.Impl<ParkMarkerView> implements ParkSearch {

        private ParkService parkApi = ServiceFactory.create(ParkService.class);

        ParkSearchImpl(ParkMarkerView view) {
            super(view);
        }

        @Override
        public void searchParks(final LatLng currentLatLng, LatLng requestLatLng, int radius) {
            //	用户所在位置
            String userGps = LocationUtils.formatLatLng(currentLatLng);
            //	停车场搜索所在位置
            String searchGps = LocationUtils.formatLatLng(requestLatLng);
            //	按指定半径搜索停车场
            ParkParams.SearchParams searchParams = new ParkParams.SearchParams().centerGPS(searchGps).radius(radius);
            //	创建请求参数
            ParkParams params = new ParkParams().userGPS(userGps).searchOn(searchParams).page(1).perPage(20);
            //	请求分页停车场列表
            parkApi.park(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultSubscriber<PageResponse<Park>>() {

                        @Override
                        protected void onSuccess(PageResponse<Park> parkPageResponse) {
                            // A null item list leaves the current markers as they are; failures go
                            // to the handlers ResultSubscriber itself provides.
                            if (null != parkPageResponse.items) {
                                ((ParkMarkerView) getView()).showParks(parkPageResponse.items);
                            }
                        }

                    });
        }
    }

}
