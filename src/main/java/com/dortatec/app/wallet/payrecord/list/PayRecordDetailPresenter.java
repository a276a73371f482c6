/*
 * Fetches one payment record's detail and passes it to the navigator, which opens the detail
 * screen. loadDetail shows loading, builds params from id and type, and runs
 * WalletApi.getPayRecordDetail on the io scheduler. Results are delivered on the Android main
 * thread to a CompleteResultSubscriber bound to the same navigator. On success, response.data goes
 * to openDetail.
 */
package com.dortatec.app.wallet.payrecord.list;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.DataResponse;
import com.dortatec.api.service.wallet.WalletApi;
import com.dortatec.api.service.wallet.objects.PayRecordDetail;
import com.dortatec.api.service.wallet.objects.RecordType;
import com.dortatec.api.service.wallet.params.PayRecordDetailParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

interface PayRecordDetailPresenter extends BasePresenter<PayRecordDetailNavigator> {

    void loadDetail(String id, RecordType type);


    class PayRecordDetailPresenterImpl extends BasePresenter.Impl<PayRecordDetailNavigator>
            implements PayRecordDetailPresenter {

        /**
         * Static, so every presenter instance shares one WalletApi created when the class loads.
         */
        private static final WalletApi walletApi = ServiceFactory.create(WalletApi.class);

        protected PayRecordDetailPresenterImpl(PayRecordDetailNavigator callback) {
            super(callback);
        }

        @Override
        public void loadDetail(String id, RecordType type) {
            // Loading is shown before the request starts, on the caller's thread.
            getView().showLoading();
            final PayRecordDetailParams params = new PayRecordDetailParams().id(id).type(type);
            walletApi
                    .getPayRecordDetail(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompleteResultSubscriber<DataResponse<PayRecordDetail>>(getView()) {
                        @Override
                        protected void onSuccess(DataResponse<PayRecordDetail> response) {
                            // response.data is forwarded as is; if it is null,
                            // PayRecordDetailActivity receives a null extra and shows nothing.
                            PayRecordDetailPresenterImpl.this.getView().openDetail(response.data);
                        }
                    });
        }
    }
}
