/*
 * Submits a plate to the vehicle service's bind call and, on success, passes the same plate back
 * to the FlowInputView. The request runs on the IO scheduler with results observed on the main
 * thread. Failures get only CompleteResultSubscriber's default handling, since only onSuccess is
 * overridden here.
 */
package com.dortatec.app.vehicle.bind.input;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.ApiResponse;
import com.dortatec.api.service.params.NumberParams;
import com.dortatec.api.service.vehicle.VehicleService;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

interface FlowInputPresenter extends BasePresenter<FlowInputView> {

    void submitNumber(String number);

    class FlowInputPresenterImpl extends BasePresenter.Impl<FlowInputView>
            implements FlowInputPresenter {
        private VehicleService vehicleService = ServiceFactory.create(VehicleService.class);

        protected FlowInputPresenterImpl(FlowInputView view) {
            super(view);
        }

        @Override
        public void submitNumber(final String number) {
            vehicleService.bindVehicle(new NumberParams(number))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompleteResultSubscriber<ApiResponse>(getView()) {
                        @Override
                        protected void onSuccess(ApiResponse value) {
                            // Returns the plate captured from the request, not anything read from
                            // the response.
                            FlowInputPresenterImpl.this.getView().onNumberAccepted(number);
                        }
                    });
        }
    }

}
