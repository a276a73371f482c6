/*
 * Asks the park service where a parked vehicle is and polls until a location arrives or ten
 * seconds pass, then starts the inherited countdown on the returned time limit. requestTakeCar
 * reads the plate and park id from the view, which must already be bound. It shows the taking-car
 * state and makes the first call; fetchTakeCar repeats itself on empty results.
 */
package com.dortatec.app.bill.payresult;

import android.text.TextUtils;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.DataResponse;
import com.dortatec.api.service.park.ParkService;
import com.dortatec.api.service.park.objects.TakeCarResult;
import com.dortatec.api.service.park.params.TakeCarParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.ResultSubscriber;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

interface TakeCarPresenter extends BasePresenter<TakeCarView> {

    void requestTakeCar();

    class TakeCarPresenterImpl extends CountDownPresenter.CountDownPresenterImpl<TakeCarView> implements TakeCarPresenter {

        private static final ParkService apiService = ServiceFactory.create(ParkService.class);

        protected TakeCarPresenterImpl(TakeCarView view) {
            super(view);
        }

        /**
         * Wall-clock start of the current take-car request; each retry is compared against it.
         */
        private long startTime;

        @Override
        public void requestTakeCar() {
            startTime = System.currentTimeMillis();
            final TakeCarParams params = new TakeCarParams()
                .vehicle(getView().getPlate())
                .park(getView().getParkId());
            getView().showTakingCar();
            fetchTakeCar(params, false);
        }

        private void fetchTakeCar(final TakeCarParams params, boolean delay) {
            apiService.takeCar(params)
                .subscribeOn(Schedulers.io())
                .delay(delay ? 1 : 0, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe(new ResultSubscriber<DataResponse<TakeCarResult>>() {
                    @Override
                    protected void onSuccess(DataResponse<TakeCarResult> result) {
                        final TakeCarResult carResult = result.data;
                        if (carResult != null && !TextUtils.isEmpty(carResult.location)) {
                            getView().showTakeCarSuccess(carResult.location);
                            startCountDown(carResult.limitTime);
                        } else {
                            // A response without a location that arrives 10000 ms or more after
                            // startTime ends the polling with failure; an earlier one schedules
                            // another delayed call.
                            if (System.currentTimeMillis() >= startTime + (10 * 1000)) { // 10 seconds
                                getView().showTakeCarFailure();
                            } else {
                                fetchTakeCar(params, true);
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String apiCode, String errorMessage) {
                        // A service failure shows failure at once without retrying.
                        super.onFailure(apiCode, errorMessage);
                        getView().showTakeCarFailure();
                    }
                }));
        }
    }
}
