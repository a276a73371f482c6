/*
 * Loads, deletes and toggles auto-pay for the user's vehicles through a shared VehicleService, and
 * tells a VehicleView what to show. Every request composes getLifecycle() and is subscribed
 * through subscribe(...) from the base presenter. Vehicle lists fetched from the server are stored
 * in ListCache; loadVehicles shows that cache first, and onAddClicked counts it against the limit.
 * A successful delete or auto-pay change ends with a fresh fetch that shows the spinner, so the
 * list on screen follows the server afterwards.
 */
package com.dortatec.app.vehicle.list;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.ApiResponse;
import com.dortatec.api.response.PageResponse;
import com.dortatec.api.service.params.NullParams;
import com.dortatec.api.service.params.NumberParams;
import com.dortatec.api.service.vehicle.VehicleService;
import com.dortatec.api.service.vehicle.objects.Vehicle;
import com.dortatec.api.service.vehicle.params.AutoPayParams;
import com.dortatec.app.cache.list.ListCache;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;
import com.dortatec.app.support.ResultSubscriber;

import java.util.List;

interface VehicleListPresenter extends BasePresenter<VehicleView> {

    // 重新加载车辆列表
    void reload();

    void deleteVehicle(String number);

    void setAutoPayEnabled(String number, boolean enabled);

    void loadVehicles();

    void onAddClicked();

    class VehiclePresenter extends BasePresenter.Impl<VehicleView> implements VehicleListPresenter {

        /**
         * Static, so every presenter instance shares one service proxy.
         */
        private static final VehicleService vehicleService = ServiceFactory.create(VehicleService.class);

        public VehiclePresenter(VehicleView vehicleView) {
            super(vehicleView);
        }

        // 获取车辆列表，并由底层机制来通知刷新数据
        @Override
        public void reload() {
            fetchVehicles(false);
        }

        /**
         * showProgress controls both the spinner at start and hiding it on completion or error, so
         * the two always pair up.
         */
        private void fetchVehicles(final boolean showProgress) {
            // With showProgress false (reload, new intents, activity results) the list updates
            // silently; deleteVehicle and setAutoPayEnabled pass true.
            vehicleService.listVehicles(NullParams.INSTANCE)
                    .compose(getLifecycle())
                    .subscribe(subscribe(new ResultSubscriber<PageResponse<Vehicle>>() {
                        @Override
                        public void onStart() {
                            if (showProgress) {
                                getView().showLoading();
                            }
                        }

                        @Override
                        protected void onSuccess(PageResponse<Vehicle> response) {
                            // Cached before showing, so onAddClicked and the next loadVehicles see
                            // the same list the screen shows.
                            ListCache.put(Vehicle.class, response.items);
                            getView().showVehicles(response.items);
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            if (showProgress) {
                                getView().hideProgress();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (showProgress) {
                                getView().hideProgress();
                            }
                        }
                    }));
        }

        @Override
        public void loadVehicles() {
            // A non-empty cache is shown at once so the screen is not blank while the network
            // reload runs; an empty cache leaves the view untouched until the fetch returns.
            List<Vehicle> vehicles = ListCache.get(Vehicle.class);
            if (!vehicles.isEmpty()) {
                getView().showVehicles(vehicles);
            }
            reload();
        }

        // 删除指定车牌
        @Override
        public void deleteVehicle(String number) {
            vehicleService.removeVehicle(new NumberParams(number))
                    .compose(getLifecycle())
                    .subscribe(subscribe(new ResultSubscriber<ApiResponse>() {

                        @Override
                        public void onStart() {
                            // The spinner stays up through success: onSuccess starts
                            // fetchVehicles(true), whose completion hides it.
                            getView().showLoading();
                        }

                        @Override
                        protected void onSuccess(ApiResponse response) {
                            // For example, deleting one of three plates: the refreshed two-item
                            // list replaces the pager items, and findCurrentIndex picks the page
                            // to show.
                            fetchVehicles(true);
                        }

                        @Override
                        protected void onFailure(String errCode, String errMsg) {
                            // Failure and error both hide the spinner here, since no refresh
                            // follows to do it.
                            super.onFailure(errCode, errMsg);
                            getView().hideProgress();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            getView().hideProgress();
                        }
                    }));
        }

        // 设置自动缴费
        @Override
        public void setAutoPayEnabled(String number, boolean enabled) {
            vehicleService.setAutoPay(new AutoPayParams(number).enabled(enabled))
                    .compose(getLifecycle())
                    .subscribe(subscribe(new CompleteResultSubscriber<ApiResponse>(getView()) {

                        @Override
                        public void onStart() {
                            getView().showLoading();
                        }

                        @Override
                        protected void onSuccess(ApiResponse response) {
                            // Success is confirmed with a message, then the list is refetched so
                            // each vehicle's autoPay flag matches the server.
                            getView().showSetSuccess();
                            fetchVehicles(true);
                        }

                        @Override
                        protected void onFailure(String errCode, String errMsg) {
                            super.onFailure(errCode, errMsg);
                            // The user has already flipped the switch; toggling it without firing
                            // its listener restores the prior state and avoids a second request.
                            getView().resetAutoPay();
                            getView().hideProgress();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            getView().resetAutoPay();
                            getView().hideProgress();
                        }
                    }));
        }

        @Override
        public void onAddClicked() {
            // Counts the cached list, so the check reflects the last successful fetch; with five
            // or more vehicles the limit dialog is shown instead of the bind flow.
            if (ListCache.get(Vehicle.class).size() >= 5) {
                getView().showPlateLimitReached();
            } else {
                getView().startBindFlow();
            }
        }

    }
}
