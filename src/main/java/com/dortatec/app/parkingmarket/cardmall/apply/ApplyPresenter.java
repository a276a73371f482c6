/*
 * Submits an application in two network steps. submit shows loading and runs checkVehicle; only
 * when the check passes does submitApply send the full form. Both requests are composed with
 * getLifecycle and bound to this presenter. Every value is read from the ApplyView at the moment
 * each request is built.
 */
package com.dortatec.app.parkingmarket.cardmall.apply;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.ApiResponse;
import com.dortatec.api.response.DataResponse;
import com.dortatec.api.service.parkingmarket.ParkingMarketApi;
import com.dortatec.api.service.parkingmarket.objects.VehicleCheckResult;
import com.dortatec.api.service.parkingmarket.params.ApplyParams;
import com.dortatec.api.service.parkingmarket.params.CheckVehicleParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;
import com.dortatec.app.support.ResultSubscriber;

interface ApplyPresenter extends BasePresenter<ApplyView> {

    /**
     * 提交申请
     */
    void submit();

    class ApplyPresenterImpl extends BasePresenter.Impl<ApplyView> implements ApplyPresenter {
        /**
         * A single API instance is created when the class loads and shared by all presenter
         * instances.
         */
        private static final ParkingMarketApi apiService = ServiceFactory.create(ParkingMarketApi.class);

        protected ApplyPresenterImpl(ApplyView view) {
            super(view);
        }

        @Override
        public void submit() {
            getView().showLoading();
            // Loading is shown before the check. Each way checkVehicle can end without continuing
            // to submitApply calls hideProgress.
            checkVehicle();
        }

        private void checkVehicle() {
            // The check uses the plate, park id and card id taken from the view. Park id stays
            // null if no park was shown.
            CheckVehicleParams params = new CheckVehicleParams(getView().getVehiclePlate())
                    .useForApply().park(getView().getParkId()).cardId(getView().getCardId());

            apiService.checkVehicle(params)
                    .compose(getLifecycle())
                    .subscribe(new ResultSubscriber<DataResponse<VehicleCheckResult>>() {
                        @Override
                        protected void onSuccess(DataResponse<VehicleCheckResult> response) {
                            VehicleCheckResult checkResult = response.data;
                            // Missing check data counts as a pass. For example, a response whose
                            // data is null goes straight to submitApply. A result with allowed
                            // false shows its reason, and showError keeps submit disabled until
                            // the plate is edited.
                            if (checkResult == null || checkResult.allowed) {
                                // 检查通过
                                submitApply();
                            } else {
                                // 不通过
                                ApplyPresenterImpl.this.getView().showError(checkResult.reason);
                                ApplyPresenterImpl.this.getView().hideProgress();
                            }
                        }

                        @Override
                        protected void onFailure(String code, String msg) {
                            // The base class handles the failure first; the progress is then
                            // hidden here.
                            super.onFailure(code, msg);
                            ApplyPresenterImpl.this.getView().hideProgress();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            ApplyPresenterImpl.this.getView().hideProgress();
                        }
                    }.toSubscriber().bindTo(this));

        }

        private void submitApply() {
            // The fields are read only after the vehicle check passes. The certificate images are
            // sent with the URLs gathered from the uploads.
            ApplyView formView = getView();
            ApplyParams params = new ApplyParams()
                    .park(formView.getParkId())
                    .cardId(formView.getCardId())
                    .vehicle(formView.getVehiclePlate())
                    .ownerName(formView.getOwnerName())
                    .mobile(formView.getMobile())
                    .address(formView.getAddress())
                    .certificateImages(formView.getCertificateImages());

            apiService.apply(params)
                    .compose(getLifecycle())
                    .subscribe(new CompleteResultSubscriber<ApiResponse>(getView()) {
                        @Override
                        protected void onSuccess(ApiResponse response) {
                            // Sets RESULT_OK, opens the success screen and finishes the form
                            // activity.
                            ApplyPresenterImpl.this.getView().onApplySuccess();
                        }
                    }.toSubscriber().bindTo(this));
        }
    }
}
