/*
 * Runs the vehicle detail screen's server calls: reading the auto lock setting, setting auto pay,
 * locking or unlocking, and removing the vehicle. Each request is subscribed on the IO scheduler,
 * observed on the main thread, and handled by a CompleteResultSubscriber built with the view. Each
 * outcome becomes a VehicleDetailView callback. Only setAutoPay and setLockState report failures
 * back, so the activity can revert its switch; fetchAutoLock and unbindVehicle leave failures to
 * the default subscriber handling.
 */
package com.dortatec.app.vehicle.detail;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.ApiResponse;
import com.dortatec.api.response.DataResponse;
import com.dortatec.api.service.params.NumberParams;
import com.dortatec.api.service.vehicle.VehicleService;
import com.dortatec.api.service.vehicle.objects.AutoLock;
import com.dortatec.api.service.vehicle.objects.UnlockInfo;
import com.dortatec.api.service.vehicle.params.AutoPayParams;
import com.dortatec.api.service.vehicle.params.LockParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public interface VehicleDetailPresenter extends BasePresenter<VehicleDetailView> {
    /**
     * Fetches the auto lock setting for a plate and hands the response data to onAutoLockSetting.
     */
    void fetchAutoLock(String number);

    /**
     * 设置自动缴费状态，如开启：{@code enabled} 请填写：{@code true}
     *
     * @param number  车牌号
     * @param enabled 是否启用
     */
    void setAutoPay(String number, boolean enabled);

    /**
     * 设置车辆的锁车状态，如开启：{@code locked} 请填写：{@code true}
     *
     * @param number 车牌号
     * @param locked 是否锁车
     */
    void setLockState(String number, boolean locked);

    /**
     * 解绑车辆
     *
     * @param number 车牌号
     */
    void unbindVehicle(String number);

    class VehicleDetailPresenterImpl extends BasePresenter.Impl<VehicleDetailView> implements VehicleDetailPresenter {
        private VehicleService vehicleService = ServiceFactory.create(VehicleService.class);

        protected VehicleDetailPresenterImpl(VehicleDetailView view) {
            super(view);
        }

        @Override
        public void fetchAutoLock(final String number) {
            vehicleService.getAutoLock(new NumberParams(number))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompleteResultSubscriber<DataResponse<AutoLock>>(getView()) {
                        @Override
                        protected void onSuccess(DataResponse<AutoLock> value) {
                            // Only the data part of the response reaches the view.
                            VehicleDetailPresenterImpl.this.getView().onAutoLockSetting(value.data);
                        }
                    });
        }

        @Override
        public void setAutoPay(final String number, final boolean enabled) {
            vehicleService.setAutoPay(new AutoPayParams(number).enabled(enabled))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompleteResultSubscriber<ApiResponse>(getView()) {
                        @Override
                        protected void onSuccess(ApiResponse value) {
                            VehicleDetailPresenterImpl.this.getView().onSetAutoPaySuccess();
                        }

                        // The failure and error paths both run the default handling first and then
                        // tell the view to undo its switch, so the switch is reverted whatever the
                        // cause.
                        @Override
                        protected void onFailure(String errorCode, String errorMessage) {
                            super.onFailure(errorCode, errorMessage);
                            VehicleDetailPresenterImpl.this.getView().onSetAutoPayFailure();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            VehicleDetailPresenterImpl.this.getView().onSetAutoPayFailure();
                        }
                    });
        }

        @Override
        public void setLockState(String number, boolean locked) {
            // Passing true asks to lock and false to unlock, matching the switch state the user
            // just set.
            vehicleService.lockVehicle(new LockParams(number).lock(locked))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompleteResultSubscriber<DataResponse<UnlockInfo>>(getView()) {
                        @Override
                        protected void onSuccess(DataResponse<UnlockInfo> value) {
                            // A response without a data object gives the view a null unlock code.
                            final UnlockInfo info = value.data;
                            VehicleDetailPresenterImpl.this.getView().onSetLockStateSuccess(info == null ? null : info.unlockCode);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            VehicleDetailPresenterImpl.this.getView().onSetLockStateFailure(null);
                        }

                        @Override
                        protected void onFailure(String errorCode, String errorMessage) {
                            super.onFailure(errorCode, errorMessage);
                            // Only SET-UP-BY-OTHERS forwards the server's message, which the
                            // activity shows in a dialog; any other code sends null, so the switch
                            // is simply reverted with no dialog.
                            if ("SET-UP-BY-OTHERS".equals(errorCode)) {
                                VehicleDetailPresenterImpl.this.getView().onSetLockStateFailure(errorMessage);
                            } else {
                                VehicleDetailPresenterImpl.this.getView().onSetLockStateFailure(null);
                            }

                        }
                    });
        }

        @Override
        public void unbindVehicle(String number) {
            // Success lets the activity finish; failures get only the default subscriber handling.
            vehicleService.removeVehicle(new NumberParams(number))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompleteResultSubscriber<ApiResponse>(getView()) {
                        @Override
                        protected void onSuccess(ApiResponse value) {
                            VehicleDetailPresenterImpl.this.getView().onUnbindSuccess();
                        }
                    });
        }
    }
}
