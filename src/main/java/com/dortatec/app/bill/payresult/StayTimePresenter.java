/*
 * Requests the remaining stay time for a paid parking record and hands it to the inherited
 * countdown. On a service failure or a stream error, the view shows its invalid-countdown state
 * instead. The request runs on the io scheduler and is observed on the main thread.
 */
package com.dortatec.app.bill.payresult;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.DataResponse;
import com.dortatec.api.service.park.ParkService;
import com.dortatec.api.service.park.objects.StayTimeResult;
import com.dortatec.api.service.park.params.StayTimeParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.ResultSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

interface StayTimePresenter extends BasePresenter<StayTimeView> {

    void requestStayTime(String billId, String parkId);

    class StayTimePresenterImpl extends CountDownPresenter.CountDownPresenterImpl<StayTimeView> implements StayTimePresenter {

        /**
         * One ParkService instance is shared by all instances of this presenter.
         */
        private static final ParkService apiService = ServiceFactory.create(ParkService.class);

        public StayTimePresenterImpl(StayTimeView view) {
            super(view);
        }

        @Override
        public void requestStayTime(String recordId, String parkId) {
            StayTimeParams params = new StayTimeParams().park(parkId).recordId(recordId);
            apiService.stayTime(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getLifecycle())
                .subscribe(subscribe(new ResultSubscriber<DataResponse<StayTimeResult>>() {
                    @Override
                    protected void onSuccess(DataResponse<StayTimeResult> stayTimeResult) {
                        // The value is used as seconds: 120 shows 119 at once and times out after
                        // 120 s, while a negative value times out immediately.
                        int countDown = stayTimeResult.data.time;
                        startCountDown(countDown);
                    }

                    @Override
                    protected void onFailure(String status, String message) {
                        // super runs first so the base failure handling still applies before the
                        // view switches to invalid.
                        super.onFailure(status, message);
                        getView().showCountDownInvalid();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        getView().showCountDownInvalid();
                    }
                }));
        }
    }
}
