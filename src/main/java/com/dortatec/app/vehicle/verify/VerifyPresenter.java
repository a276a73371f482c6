/*
 * Submits a verification request for one vehicle with the uploaded image URL. The call is
 * subscribed on an IO thread and observed on the main thread. A successful response calls
 * onVerifySuccess on the view. The subscriber also receives the view, which is a CompleteCallback.
 */
package com.dortatec.app.vehicle.verify;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.ApiResponse;
import com.dortatec.api.service.vehicle.VehicleService;
import com.dortatec.api.service.vehicle.params.VerifyParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

interface VerifyPresenter extends BasePresenter<VerifyView> {

    /**
     * 提交验证信息
     *
     * @param vehicleId 车辆ID
     * @param imageUrl  图片地址
     */
    void submitVerify(String vehicleId, String imageUrl);

    class VerifyPresenterImpl extends BasePresenter.Impl<VerifyView> implements VerifyPresenter {

        /**
         * Unlike the other presenters' static services, this one is per instance and created with
         * each presenter.
         */
        private VehicleService vehicleService = ServiceFactory.create(VehicleService.class);

        public VerifyPresenterImpl(VerifyView view) {
            super(view);
        }

        @Override
        public void submitVerify(String vehicleId, String imageUrl) {
            vehicleService.verifyVehicle(new VerifyParams(vehicleId).image(imageUrl))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompleteResultSubscriber<ApiResponse>(getView()) {
                        @Override
                        protected void onSuccess(ApiResponse response) {
                            // This runs on the main thread, so the view can start activities and
                            // finish its host directly.
                            VerifyPresenterImpl.this.getView().onVerifySuccess();
                        }
                    });
        }
    }
}
