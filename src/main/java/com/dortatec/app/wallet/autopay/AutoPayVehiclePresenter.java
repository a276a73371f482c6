/*
 * Presenter that shows how many vehicles have auto pay enabled. It reads the cached vehicle list
 * first and fetches the list from the vehicle service only when the cached list is empty, storing
 * what it gets in the cache. Either way, the list is filtered on each vehicle's autoPay flag and
 * counted with RxJava, and the number goes to the view's showVehicleCount.
 */
package com.dortatec.app.wallet.autopay;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.PageResponse;
import com.dortatec.api.service.params.NullParams;
import com.dortatec.api.service.vehicle.VehicleService;
import com.dortatec.api.service.vehicle.objects.Vehicle;
import com.dortatec.app.cache.list.ListCache;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.NextSubscriber;
import com.dortatec.app.support.ResultSubscriber;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

interface AutoPayVehiclePresenter extends BasePresenter<AutoPayVehicleView> {
    void loadVehicles();

    class AutoPayVehiclePresenterImpl extends BasePresenter.Impl<AutoPayVehicleView> implements AutoPayVehiclePresenter {

        /**
         * Static, so every presenter instance shares one service proxy.
         */
        private static final VehicleService vehicleService = ServiceFactory.create(VehicleService.class);

        protected AutoPayVehiclePresenterImpl(final AutoPayVehicleView callback) {
            super(callback);
        }

        @Override
        public void loadVehicles() {
            // An empty cached list is treated as not loaded, so an account whose list really is
            // empty causes a fetch on every call.
            List<Vehicle> vehicleList = ListCache.get(Vehicle.class);
            if (vehicleList.isEmpty()) {
                vehicleService.listVehicles(NullParams.INSTANCE)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResultSubscriber<PageResponse<Vehicle>>() {
                            @Override
                            protected void onSuccess(final PageResponse<Vehicle> response) {
                                // The cache is filled before counting, so later calls, such as the
                                // one on the next resume, skip the network.
                                ListCache.put(Vehicle.class, response.items);
                                showEnabledVehicles(response.items);
                            }
                        });
            } else {
                showEnabledVehicles(vehicleList);
            }
        }

        // Counts the vehicles with auto pay enabled and shows the number
        private void showEnabledVehicles(final List<Vehicle> vehicleList) {
            // No scheduler is set, so this runs on the calling thread. count emits one value, for
            // example 2 for three vehicles of which two have autoPay true, or 0 for an empty list.
            Observable.from(vehicleList)
                    .filter(new Func1<Vehicle, Boolean>() {
                        @Override
                        public Boolean call(final Vehicle vehicle) {
                            return vehicle.autoPay;
                        }
                    })
                    .count()
                    .subscribe(new NextSubscriber() {
                        @Override
                        public void onNext(final Object o) {
                            // count() in RxJava 1 emits an Integer, so the cast from Object holds.
                            handleCount((Integer) o);
                        }

                        public void handleCount(Integer count) {
                            AutoPayVehiclePresenterImpl.this.getView().showVehicleCount(count);
                        }
                    });
        }
    }
}
