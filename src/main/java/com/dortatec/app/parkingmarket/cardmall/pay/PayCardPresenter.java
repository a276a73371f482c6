/*
 * Turns a card purchase request into an order: pay builds PayCardParams from its arguments, sends
 * them through ParkingMarketApi off the main thread, and hands the resulting OrderResult to the
 * PayCardView on the main thread. The view given at construction receives onOrderCreated and is
 * also passed to the subscriber as its completion callback.
 */
package com.dortatec.app.parkingmarket.cardmall.pay;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.DataResponse;
import com.dortatec.api.service.parkingmarket.ParkingMarketApi;
import com.dortatec.api.service.parkingmarket.objects.OrderResult;
import com.dortatec.api.service.parkingmarket.params.PayCardParams;
import com.dortatec.api.service.wallet.params.PayType;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.dortatec.app.support.TextFormat;

interface PayCardPresenter extends BasePresenter<PayCardView> {

    void pay(String mallCardId, int count, String start, String carNumber, PayType payType);

    class PayCardPresenterImpl extends BasePresenter.Impl<PayCardView> implements PayCardPresenter {

        private final ParkingMarketApi api;

        protected PayCardPresenterImpl(PayCardView callback) {
            super(callback);
            // The API client is created once per presenter and reused for every pay call.
            this.api = ServiceFactory.create(ParkingMarketApi.class);
        }

        @Override
        public void pay(String mallCardId, int count, String start, String carNumber, PayType payType) {
            final PayCardParams params = new PayCardParams()
                    .card(mallCardId)
                    .count(count)
                    .startTime(TextFormat.DateTimeFormatter.parseTimestamp(start))
                    .vehicle(carNumber)
                    .payType(payType);
            api.payCard(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompleteResultSubscriber<DataResponse<OrderResult>>(getView()) {
                        @Override
                        protected void onSuccess(DataResponse<OrderResult> resp) {
                            // The qualified this reaches the presenter's view from inside the
                            // anonymous subscriber; only resp.data is forwarded.
                            PayCardPresenterImpl.this.getView().onOrderCreated(resp.data);
                        }
                    });
        }
    }
}
