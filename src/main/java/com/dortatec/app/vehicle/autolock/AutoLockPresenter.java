/*
 * Sends a vehicle's auto-lock setting to the vehicle service and reports the result to an
 * AutoLockView. The interface declares one call, and the nested implementation does the work. It
 * builds AutoLockParams from the arguments and runs the request on the IO scheduler. It then
 * delivers the result on the Android main thread. On success it tells the view to refresh. On a
 * thrown error or a server-reported failure, it can ask the view to put the switch back to its
 * earlier state.
 */
package com.dortatec.app.vehicle.autolock;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.ApiResponse;
import com.dortatec.api.service.vehicle.VehicleService;
import com.dortatec.api.service.vehicle.params.AutoLockParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

interface AutoLockPresenter extends BasePresenter<AutoLockView> {

    /**
     * lockTime and unlockTime are passed unchanged as the start and end of the lock window;
     * revertOnFailure decides whether a failed request makes the view restore the switch.
     */
    void updateAutoLock(String vehicle, boolean autoLock, String lockTime, String unlockTime, boolean revertOnFailure);

    class AutoLockPresenterImpl extends BasePresenter.Impl<AutoLockView> implements AutoLockPresenter {

        /**
         * One service instance is created per presenter when the presenter is constructed.
         */
        private VehicleService vehicleService = ServiceFactory.create(VehicleService.class);

        protected AutoLockPresenterImpl(AutoLockView v) {
            super(v);
        }

        @Override
        public void updateAutoLock(final String vehicle, final boolean autoLock, String lockTime, String unlockTime, final boolean revertOnFailure) {
            AutoLockParams params = new AutoLockParams(vehicle)
                    .autoLock(autoLock)
                    .startTime(lockTime)
                    .endTime(unlockTime);
            // The network call runs on Schedulers.io() and callbacks arrive on the main thread, so
            // the view can be updated directly from them.
            vehicleService.setAutoLock(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompleteResultSubscriber<ApiResponse>(getView()) {
                        @Override
                        protected void onSuccess(ApiResponse result) {
                            AutoLockPresenterImpl.this.getView().onSettingSuccess();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The base handling runs first, then the switch is reverted.
                            super.onError(e);
                            revertToggle();
                        }

                        @Override
                        protected void onFailure(String code, String message) {
                            super.onFailure(code, message);
                            revertToggle();
                        }

                        private void revertToggle() {
                            if (revertOnFailure) {
                                // !autoLock is the state before the request; for example, turning
                                // the switch on sends true, and a failure restores it to false.
                                AutoLockPresenterImpl.this.getView().onToggleAutoLockFailed(!autoLock);
                            }
                        }
                    });
        }
    }

}
