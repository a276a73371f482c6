/*
 * Binds a vehicle number to the account and, after a successful bind, reloads the vehicle list
 * into ListCache before telling the listener the step is done. A progress message is shown at the
 * start. After a successful bind, the inner list request hides it; after a failed bind, the outer
 * completion hides it. In both cases the listener receives onPaymentDone with the bind result.
 */
package com.dortatec.app.bill.paybill;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.ApiResponse;
import com.dortatec.api.response.PageResponse;
import com.dortatec.api.service.params.NullParams;
import com.dortatec.api.service.params.NumberParams;
import com.dortatec.api.service.vehicle.VehicleService;
import com.dortatec.api.service.vehicle.objects.Vehicle;
import com.dortatec.app.R;
import com.dortatec.app.cache.list.ListCache;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;
import com.dortatec.app.support.ResultSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public interface AddVehiclePresenter extends BasePresenter<PayBillListener> {

    void addVehicle(String vehicle);

    class AddVehiclePresenterImpl extends BasePresenter.Impl<PayBillListener> implements AddVehiclePresenter {

        VehicleService vehicleService = ServiceFactory.create(VehicleService.class);

        public AddVehiclePresenterImpl(PayBillListener view) {
            super(view);
        }

        @Override
        public void addVehicle(String vehicle) {
            getView().showProgress(R.string.msg_adding_vehicle);
            vehicleService.bindVehicle(new NumberParams(vehicle))
                    .compose(getLifecycle())
                    .subscribe(subscribe(new ResultSubscriber<ApiResponse>() {
                        // Lets onCompleted tell whether the follow-up list request has taken over
                        // the listener and progress callbacks.
                        private boolean succeeded = false;

                        @Override
                        protected void onSuccess(ApiResponse data) {
                            // Marking success first makes the outer onCompleted skip its
                            // callbacks. The list call is switched to an io thread and back to the
                            // main thread because its callbacks touch the view.
                            succeeded = true;
                            // 成功获取服务器车量列表并保存至缓存中
                            vehicleService.listVehicles(NullParams.INSTANCE)
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new CompleteResultSubscriber<PageResponse<Vehicle>>(getView()) {
                                        @Override
                                        protected void onSuccess(PageResponse<Vehicle> data) {
                                            ListCache.put(Vehicle.class, data.items);
                                        }

                                        // Runs when the list request completes, so the listener
                                        // hears of the bind only after that request ends;
                                        // succeeded is always true by this point.
                                        @Override
                                        public void onCompleted() {
                                            getView().onPaymentDone(succeeded);
                                            getView().hideProgress();
                                        }
                                    });
                        }

                        @Override
                        public void onCompleted() {
                            // Only the failed-bind case reports here; on success the inner
                            // subscriber reports instead, so the progress is not hidden twice.
                            if (!succeeded) {
                                getView().onPaymentDone(succeeded);
                                getView().hideProgress();
                            }
                        }
                    }));
        }
    }

}
