package com.dortatec.app.account.center;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.PageResponse;
import com.dortatec.api.service.params.PageParams;
import com.dortatec.api.service.parkingmarket.ParkingMarketApi;
import com.dortatec.api.service.parkingmarket.objects.ParkingSpace;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;

interface ParkingMarketPresenter extends BasePresenter<ParkingSpaceNavigator> {

    void loadParkingSpaces();

    class ParkingMarketPresenterImpl extends BasePresenter.Impl<ParkingSpaceNavigator> implements ParkingMarketPresenter {

        private static final ParkingMarketApi parkingMarketService = ServiceFactory.create(ParkingMarketApi.class);

        protected ParkingMarketPresenterImpl(ParkingSpaceNavigator progressCallback) {
            super(progressCallback);
        }

        @Override
        public void loadParkingSpaces() {
            PageParams requestParams = new PageParams()
                    .page(1)
                    .perPage(20);

            parkingMarketService.listParkingSpaces(requestParams)
                    .compose(getLifecycle())
                    .subscribe(new CompleteResultSubscriber<PageResponse<ParkingSpace>>(getView()) {
                        @Override
                        public void onCompleted() {
                            getView().hideProgress();
                        }

                        @Override
                        protected void onSuccess(PageResponse<ParkingSpace> s) {
                            getView().openSpaceList(s.items, s.cursor);
                        }

                    }.toSubscriber().bindTo(this));
        }

    }

}
