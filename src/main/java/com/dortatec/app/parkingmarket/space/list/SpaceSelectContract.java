/*
 * Handles choosing a parking space. It requests the space's full detail by id, shows loading when
 * the request's subscriber starts, and on success passes the detail, the card's buyMulti flag and
 * the target activity class to the view. The list fragment uses it both for row clicks and for
 * action button clicks.
 */
package com.dortatec.app.parkingmarket.space.list;

import android.app.Activity;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.service.params.IdParams;
import com.dortatec.api.service.parkingmarket.ParkingMarketApi;
import com.dortatec.api.service.parkingmarket.objects.ParkingSpace;
import com.dortatec.api.service.parkingmarket.objects.SpaceDetail;
import com.dortatec.api.response.DataResponse;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;

/**
 * 停车位点击选择做的事。
 */
interface SpaceSelectContract extends BasePresenter<SpaceListView> {
    void selectSpace(ParkingSpace item, Class<? extends Activity> targetClass);

    class SpaceSelectPresenter extends BasePresenter.Impl<SpaceListView>
        implements SpaceSelectContract {

        /**
         * Static, so one API proxy is shared by every instance of this presenter.
         */
        private static final ParkingMarketApi parkingService = ServiceFactory.create(ParkingMarketApi.class);

        protected SpaceSelectPresenter(SpaceListView callback) {
            super(callback);
        }

        @Override
        public void selectSpace(final ParkingSpace space, final Class<? extends Activity> targetClass) {
            parkingService.getSpaceDetail(new IdParams(space.id))
                .compose(getLifecycle())
                .subscribe(subscribe(new CompleteResultSubscriber<DataResponse<SpaceDetail>>(getView()) {
                    @Override
                    public void onStart() {
                        // The superclass start runs first, and the loading indicator is shown
                        // afterwards.
                        super.onStart();
                        SpaceSelectPresenter.this.getView().showLoading();
                    }

                    @Override
                    protected void onSuccess(final DataResponse<SpaceDetail> response) {
                        // The card's buyMulti flag is passed on as the "renewable" extra. The
                        // activity opens only after a successful response.
                        SpaceSelectPresenter.this.getView().startDetail(response.data, space.card.buyMulti, targetClass);
                    }
                }));
        }
    }
}
