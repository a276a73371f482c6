/*
 * Loads one page of parks for a city and the user's GPS from ParkService and passes the results to
 * a ListCallback through ListResultSubscriber. A message in a response is kept as an eTag and sent
 * with every later page other than the first.
 */
package com.dortatec.app.parks.list;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.service.park.ParkService;
import com.dortatec.api.service.park.objects.Park;
import com.dortatec.api.service.park.params.ParkParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.ListCallback;
import com.dortatec.app.support.ListResultSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

interface ParkListPresenter extends BasePresenter<ListCallback<Park>> {
    void loadParks(final String userGps, int cityId, int page, int perPage);

    class ParkListPresenterImpl extends BasePresenter.Impl<ListCallback<Park>> implements ParkListPresenter {
        private ParkService parkService = ServiceFactory.create(ParkService.class);
        /**
         * Last message received from any page; the first page is sent without it and its own
         * message then replaces it.
         */
        private String eTag;

        protected ParkListPresenterImpl(ListCallback<Park> listCallback) {
            super(listCallback);
        }

        @Override
        public void loadParks(final String userGps, int cityId, final int page, int perPage) {
            final ParkParams params = new ParkParams().city(cityId).userGPS(userGps).page(page).perPage(perPage);
            // Page 1 starts a new listing without an eTag; pages 2 and above send the value saved
            // from earlier responses so the server can tie them to the same listing.
            if(page != 1){
                params.eTag(eTag);
            }
            parkService.park(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ListResultSubscriber<Park>(getView()) {
                        @Override
                        protected void onMessage(String message) {
                            eTag = message;
                        }
                    });
        }
    }
}
