/*
 * Defines the presenter that loads pages of the user's parking spaces and reports them to a
 * ListCallback. An ETag is kept between page requests: page 1 clears it, each response's onMessage
 * stores a new one, and setETag seeds it when the list starts from preloaded data.
 */
package com.dortatec.app.parkingmarket.space.list;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.service.params.PageParams;
import com.dortatec.api.service.parkingmarket.ParkingMarketApi;
import com.dortatec.api.service.parkingmarket.objects.ParkingSpace;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.ListCallback;
import com.dortatec.app.support.ListResultSubscriber;

/**
 * 《我的车位》
 */
interface SpaceListContract extends BasePresenter<ListCallback<ParkingSpace>> {

    void setETag(String etag);

    void loadPage(int page, int count);

    class SpaceListPresenter extends BasePresenter.Impl<ListCallback<ParkingSpace>> implements SpaceListContract {
        /**
         * Static, so one API proxy is shared by every instance of this presenter.
         */
        private static final ParkingMarketApi parkingService = ServiceFactory.create(ParkingMarketApi.class);
        /**
         * Null means no ETag is sent with the next request.
         */
        private String etag;

        protected SpaceListPresenter(ListCallback<ParkingSpace> callback) {
            super(callback);
        }

        @Override
        public void setETag(String etag) {
            this.etag = etag;
        }

        @Override
        public void loadPage(int page, int count) {
            // Page 1 starts a fresh listing, so an ETag left from the previous run of pages must
            // not be sent.
            if (page == 1) {
                etag = null;
            }
            parkingService
                .listParkingSpaces((PageParams) new PageParams().page(page).perPage(count).eTag(etag))
                .compose(getLifecycle())
                .subscribe(subscribe(new ListResultSubscriber<ParkingSpace>(getView()) {
                    @Override
                    protected void onMessage(String eTag) {
                        // Stored so the next loadPage call sends it with the following page.
                        SpaceListPresenter.this.etag = eTag;
                    }
                }));
        }
    }
}
