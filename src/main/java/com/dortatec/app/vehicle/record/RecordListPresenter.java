/*
 * Loads one page of a vehicle's parking records for a list callback. Each request carries the
 * plate, page number and page size. Pages after the first also carry the last value the subscriber
 * reported through onMessage. Work is subscribed on an IO thread and observed on the main thread,
 * with the subscriber built around the view.
 */
package com.dortatec.app.vehicle.record;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.service.vehicle.VehicleService;
import com.dortatec.api.service.vehicle.objects.ParkingRecord;
import com.dortatec.api.service.vehicle.params.ParkingRecordParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.ListCallback;
import com.dortatec.app.support.ListResultSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

interface RecordListPresenter extends BasePresenter<ListCallback<ParkingRecord>> {

    /**
     * 根据车牌号加载出入记录
     *
     * @param vehicleNumber   车牌号
     * @param page            页码
     * @param perPage         分页大小
     */
    void loadRecords(String vehicleNumber, int page, int perPage);

    class RecordListPresenterImpl extends BasePresenter.Impl<ListCallback<ParkingRecord>>
            implements RecordListPresenter {

        private final static VehicleService vehicleService = ServiceFactory.create(VehicleService.class);

        /**
         * Holds the latest value passed to onMessage. This state is shared across successive
         * loadRecords calls on the same instance.
         */
        private String lastETag;

        protected RecordListPresenterImpl(ListCallback<ParkingRecord> view) {
            super(view);
        }

        @Override
        public void loadRecords(String vehicleNumber, int page, int perPage) {
            final ParkingRecordParams params = new ParkingRecordParams()
                    .vehicle(vehicleNumber)
                    .page(page)
                    .perPage(perPage);
            // A page-1 request never carries the stored value. For example, a page-3 request sends
            // whatever the page-2 response reported, or null if no message has arrived yet.
            if (page != 1) params.eTag(lastETag);
            vehicleService.listParkingRecords(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ListResultSubscriber<ParkingRecord>(getView()) {
                        @Override
                        protected void onMessage(String message) {
                            RecordListPresenterImpl.this.lastETag = message;
                        }
                    });
        }
    }
}
