/*
 * Presenter contract and implementation for paging rentable parks from the parking market API,
 * with an optional filter by name. The implementation keeps the GPS string and an ETag between
 * calls. Page 1 resets both; later pages reuse the stored GPS and send back the ETag the server
 * last reported. Requests run on the IO scheduler, and results are delivered on the Android main
 * thread to the list callback through ListResultSubscriber.
 */
package com.dortatec.app.parkingmarket.rentablepark;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.service.park.objects.ParkStaticInfo;
import com.dortatec.api.service.parkingmarket.ParkingMarketApi;
import com.dortatec.api.service.parkingmarket.params.QueryRentableParkParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.ListCallback;
import com.dortatec.app.support.ListResultSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public interface RentableParkPresenter extends BasePresenter<ListCallback<ParkStaticInfo>> {

    void loadPage(int page, int perPage, String gps);

    void loadPage(int page, int perPage, String userGps, String keyword);

    class Impl extends BasePresenter.Impl<ListCallback<ParkStaticInfo>> implements RentableParkPresenter {
        private final ParkingMarketApi parkService;
        private String userGps;
        /**
         * Last ETag reported through onMessage. It is sent with the next page request and cleared
         * again on page 1.
         */
        private String eTag;

        public Impl(ListCallback<ParkStaticInfo> listCallback) {
            super(listCallback);
            parkService = ServiceFactory.create(ParkingMarketApi.class);
        }

        @Override
        public void loadPage(int page, int perPage, String userGps) {
            // A null keyword means no name filter.
            loadPage(page, perPage, userGps, null);
        }

        @Override
        public void loadPage(int page, int perPage, String userGps, String matchKeyword) {
            // When page is greater than 1, the userGps argument is ignored in favour of the stored
            // value, so every page of one listing uses the location given for page 1.
            if (page == 1) { // 第一页重置GPS和ETag
                this.userGps = userGps;
                this.eTag = null;
            }
            final QueryRentableParkParams params = new QueryRentableParkParams()
                    .userGPS(this.userGps)
                    .name(matchKeyword)
                    .page(page).perPage(perPage).eTag(eTag);
            parkService
                    .queryRentablePark(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ListResultSubscriber<ParkStaticInfo>(getView()) {
                        @Override
                        protected void onMessage(String eTag) {
                            // Saves the server's ETag so the following page request carries it.
                            // The qualified this is needed because the parameter has the same name
                            // as the field.
                            RentableParkPresenter.Impl.this.eTag = eTag;
                        }
                    });
        }
    }
}
