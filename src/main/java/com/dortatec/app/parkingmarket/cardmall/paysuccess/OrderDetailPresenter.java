/*
 * Fetches one order's details: loadOrderDetail wraps the id in OrderParams, calls ParkingMarketApi
 * off the main thread and passes the OrderDetail to OrderDetailView.showOrderDetail on the main
 * thread. The view given at construction also serves as the subscriber's completion callback.
 */
package com.dortatec.app.parkingmarket.cardmall.paysuccess;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.DataResponse;
import com.dortatec.api.service.parkingmarket.ParkingMarketApi;
import com.dortatec.api.service.parkingmarket.objects.OrderDetail;
import com.dortatec.api.service.parkingmarket.params.OrderParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

interface OrderDetailPresenter extends BasePresenter<OrderDetailView> {

    void loadOrderDetail(String orderId);

    class OrderDetailPresenterImpl extends BasePresenter.Impl<OrderDetailView>
            implements OrderDetailPresenter {

        private final ParkingMarketApi api;

        protected OrderDetailPresenterImpl(OrderDetailView callback) {
            super(callback);
            this.api = ServiceFactory.create(ParkingMarketApi.class);
        }

        @Override
        public void loadOrderDetail(String orderId) {
            final OrderParams params = new OrderParams(orderId);
            // Subscribed on io and observed on the main thread so showOrderDetail can start
            // activities and touch UI.
            api.getOrderDetail(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompleteResultSubscriber<DataResponse<OrderDetail>>(getView()) {
                        @Override
                        protected void onSuccess(DataResponse<OrderDetail> resp) {
                            // resp.data is forwarded as is, with no check here.
                            OrderDetailPresenterImpl.this.getView().showOrderDetail(resp.data);
                        }
                    });
        }
    }
}
