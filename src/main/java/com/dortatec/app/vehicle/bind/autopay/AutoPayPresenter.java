/*
 * Sends the request that turns automatic payment on for one plate and reports the result to an
 * AutoPayView. The call runs on the IO scheduler and its result is observed on the Android main
 * thread, so the view callbacks can touch the UI.
 */
package com.dortatec.app.vehicle.bind.autopay;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.ApiResponse;
import com.dortatec.api.service.vehicle.VehicleService;
import com.dortatec.api.service.vehicle.params.AutoPayParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

interface AutoPayPresenter extends BasePresenter<AutoPayView> {

    void enableAutoPay(String number);

    class AutoPayPresenterImpl extends BasePresenter.Impl<AutoPayView> implements AutoPayPresenter {
        private VehicleService vehicleService = ServiceFactory.create(VehicleService.class);

        protected AutoPayPresenterImpl(AutoPayView view) {
            super(view);
        }

        @Override
        public void enableAutoPay(final String number) {
            // The request always asks for enabled(true); this presenter has no path that turns
            // auto pay off.
            vehicleService.setAutoPay(new AutoPayParams(number).enabled(true))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompleteResultSubscriber<ApiResponse>(getView()) {
                        @Override
                        protected void onSuccess(ApiResponse value) {
                            AutoPayPresenterImpl.this.getView().onAutoPayAccepted(number);
                        }

                        @Override
                        protected void onFailure(String errorCode, String errorMessage) {
                            // The SET-UP-BY-OTHERS error code shows the server's message in a
                            // dialog and returns before super.onFailure, so the default failure
                            // handling runs only for every other code.
                            if ("SET-UP-BY-OTHERS".equals(errorCode)) {
                                AutoPayPresenterImpl.this.getView().showMessageDialog(errorMessage);
                                return;
                            }
                            super.onFailure(errorCode, errorMessage);
                        }
                    });
        }
    }

}
