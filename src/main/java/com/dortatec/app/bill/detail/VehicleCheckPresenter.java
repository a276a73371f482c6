/*
 * Decides whether a plate can be added to the user's vehicles and reports the answer through
 * AddVehicleView.setAddVehicleState. It uses the shared ListCache of vehicles and fetches and
 * caches the list from VehicleService only when the cache is empty.
 */
package com.dortatec.app.bill.detail;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.PageResponse;
import com.dortatec.api.service.params.NullParams;
import com.dortatec.api.service.vehicle.VehicleService;
import com.dortatec.api.service.vehicle.objects.Vehicle;
import com.dortatec.app.cache.list.ListCache;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.ResultSubscriber;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 判断车牌是否可以添加到我的车辆。
 *
 * @see AddVehicleView
 */
interface VehicleCheckPresenter extends BasePresenter<AddVehicleView> {
    /**
     * 检查某个车牌是否可以添加。
     * 会对AddVehicleView进行回调
     *
     * @param plateNo 车牌号
     */
    void checkVehicle(String plateNo);

    class VehicleCheckPresenterImpl extends BasePresenter.Impl<AddVehicleView> implements VehicleCheckPresenter {
        private static final VehicleService vehicleApi = ServiceFactory.create(VehicleService.class);

        protected VehicleCheckPresenterImpl(AddVehicleView view) {
            super(view);
        }

        @Override
        public void checkVehicle(final String plateNo) {
            List<Vehicle> vehicles = ListCache.get(Vehicle.class);
            // An empty cache triggers a fetch, so a user with no vehicles fetches on every check.
            // A response with null items calls no view callback.
            if (vehicles.isEmpty()) {
                vehicleApi.listVehicles(NullParams.INSTANCE)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscribe(new ResultSubscriber<PageResponse<Vehicle>>() {
                            @Override
                            protected void onSuccess(PageResponse<Vehicle> page) {
                                if (page.items != null) {
                                    // The list is cached before the check, so later checks and
                                    // BillDetailActivity's registration lookup reuse it.
                                    ListCache.put(Vehicle.class, page.items);
                                    updateAddableState(page.items, plateNo);
                                }
                            }
                        }));
            } else {
                updateAddableState(vehicles, plateNo);
            }
        }

        /**
         * Example: 3 cached vehicles with none matching means addable, and 3 with one matching
         * means not addable. Five or more means not addable whatever the plate, and the comparison
         * is exact string equality.
         */
        private void updateAddableState(List<Vehicle> vehicles, String plateNo) {
            // 车辆数量小于5， 并且该车不存在于列表中时，返回可添加
            if (vehicles.size() < 5) {
                for (Vehicle vehicle : vehicles) {
                    // plateNo must be non-null here; BillFragment passes only recognized,
                    // non-empty plates.
                    if (plateNo.equals(vehicle.number)) {
                        getView().setAddVehicleState(false);
                        return;
                    }
                }
                getView().setAddVehicleState(true);
            } else {
                getView().setAddVehicleState(false);
            }
        }
    }
}
