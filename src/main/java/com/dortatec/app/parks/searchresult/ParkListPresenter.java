/*
 * Loads pages of parks matching a name search near the user and feeds them to a ListCallback
 * through ListResultSubscriber. ParkQueryPresenter keeps the message returned with each response
 * as eTag, and sends it with every request after page 1, so later pages carry the value from the
 * previous response.
 */
package com.dortatec.app.parks.searchresult;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.service.park.ParkService;
import com.dortatec.api.service.park.objects.Park;
import com.dortatec.api.service.park.params.QueryParkParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.ListCallback;
import com.dortatec.app.support.ListResultSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

interface ParkListPresenter extends BasePresenter<ListCallback<Park>> {
    void loadParks(String searchKey, String userGPS, int page, int perPage);

    class ParkQueryPresenter extends BasePresenter.Impl<ListCallback<Park>> implements ParkListPresenter {

        private ParkService apiService;
        /**
         * Null until the first response message arrives. Each response overwrites it, so it holds
         * the latest one.
         */
        private String eTag = null;

        protected ParkQueryPresenter(ListCallback<Park> listCallback) {
            super(listCallback);
            apiService = ServiceFactory.create(ParkService.class);
        }

        @Override
        public void loadParks(String searchKey, String userGPS, int page, int pageSize) {
            QueryParkParams params = new QueryParkParams()
                    .userGPS(userGPS)
                    .searchName(searchKey)
                    .page(page)
                    .perPage(pageSize);
            // Page 1 goes out without an eTag, so a new search does not reuse a value from an
            // older query.
            if (page != 1) {
                params.eTag(eTag);
            }
            apiService.queryPark(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ListResultSubscriber<Park>(getView()) {
                        // ListResultSubscriber delivers the list to the view; only its message is
                        // captured here.
                        @Override
                        protected void onMessage(String message) {
                            eTag = message;
                        }
                    });
        }
    }
}
