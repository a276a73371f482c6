/*
 * Fetches one parking record's detail and hands it to the navigator. loadRecordDetail shows
 * loading, builds params from the record id, plate and park code, and subscribes on an IO thread,
 * with results observed on the Android main thread. On success the response's data goes to
 * showRecordDetail. The subscriber is also given the view, which is a ProgressCallback.
 */
package com.dortatec.app.vehicle.record;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.DataResponse;
import com.dortatec.api.service.vehicle.VehicleService;
import com.dortatec.api.service.vehicle.objects.ParkingRecordDetail;
import com.dortatec.api.service.vehicle.params.RecordDetailParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

interface RecordDetailPresenter extends BasePresenter<RecordDetailNavigator> {

    /**
     * 根据车牌号和停车记录ID获取出入记录详情
     * @param recordId          记录ID
     * @param vehicleNumber     车牌号
     * @param parkCode          停车场代码
     */
    void loadRecordDetail(String recordId, String vehicleNumber, String parkCode);

    class RecordDetailPresenterImpl extends BasePresenter.Impl<RecordDetailNavigator>
            implements RecordDetailPresenter {

        /**
         * Static, so every presenter instance shares one service created when the class is
         * initialized.
         */
        private static final VehicleService vehicleService = ServiceFactory.create(VehicleService.class);

        protected RecordDetailPresenterImpl(RecordDetailNavigator view) {
            super(view);
        }

        @Override
        public void loadRecordDetail(String recordId, String vehicleNumber, String parkCode) {

            // Loading is shown before the request is issued, so it covers the whole network call.
            getView().showLoading();
            vehicleService.getRecordDetail(new RecordDetailParams(recordId)
                            .vehicle(vehicleNumber)
                            .park(parkCode))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompleteResultSubscriber<DataResponse<ParkingRecordDetail>>(getView()) {
                        @Override
                        protected void onSuccess(DataResponse<ParkingRecordDetail> response) {
                            // Because of observeOn this runs on the main thread, so the navigator
                            // can start an activity directly.
                            RecordDetailPresenterImpl.this.getView().showRecordDetail(response.data);
                        }
                    });
        }
    }
}
