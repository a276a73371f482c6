/*
 * Presenter for the pay-bill screen that sends two bill requests and routes their outcomes to
 * PayBillView. refreshBill re-prices a bill for the chosen coupon and reports either the new bill
 * or a failure. It passes the changed flag through untouched so the view can decide whether to go
 * on to payment. createPayment submits the payment with the chosen pay type and hands the returned
 * message info to the view. Both requests are tied to the presenter's lifecycle through
 * getLifecycle.
 */
package com.dortatec.app.bill.paybill;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.DataResponse;
import com.dortatec.api.service.bill.BillService;
import com.dortatec.api.service.bill.objects.Bill;
import com.dortatec.api.service.bill.objects.BillMessageInfo;
import com.dortatec.api.service.bill.params.PayBillParams;
import com.dortatec.api.service.bill.params.RefreshBillParams;
import com.dortatec.api.service.coupon.objects.Coupon;
import com.dortatec.api.service.wallet.params.PayType;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;

interface BillRequestPresenter extends BasePresenter<PayBillView> {

    // @param changed true 优惠券改变时需传该参数
    void refreshBill(boolean changed, Bill bill, Coupon coupon);

    void createPayment(Bill billInfo, Coupon coupon, PayType type);

    class BillRequestPresenterImpl extends BasePresenter.Impl<PayBillView> implements BillRequestPresenter {

        private final BillService billService;

        protected BillRequestPresenterImpl(PayBillView view) {
            super(view);
            billService = ServiceFactory.create(BillService.class);
        }

        @Override
        public void refreshBill(final boolean changed, Bill bill, Coupon coupon) {
            // Bill id and vehicle number are always sent. Park code and coupon id are added only
            // when present, so a null coupon asks for the bill without a discount.
            RefreshBillParams params = new RefreshBillParams().billId(bill.billId).vehicle(bill.number);
            if (bill.park != null) {
                params.parkCode(bill.park.code);
            }
            if (coupon != null) {
                params.coupon(coupon.id);
            }
            billService.refreshBill(params).compose(getLifecycle())
                    .subscribe(subscribe(new CompleteResultSubscriber<DataResponse<Bill>>(getView()) {
                        @Override
                        protected void onSuccess(DataResponse<Bill> data) {
                            getView().onRefreshSuccess(changed, data.data);
                        }

                        @Override
                        protected void onFailure(String code, String message) {
                            // The base failure handling runs first, and then the view is told so
                            // it can reset its loading and button state.
                            super.onFailure(code, message);
                            getView().onRefreshFailed();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            getView().onRefreshFailed();
                        }

                        // Left empty so the base completion handling does not run for a refresh;
                        // the view's success and failure callbacks are relied on to end the
                        // request instead.
                        @Override
                        public void onCompleted() {
                            // not complete
                        }
                    }));
        }

        @Override
        public void createPayment(Bill bill, Coupon coupon, PayType type) {
            final PayBillParams params = new PayBillParams()
                    .billId(bill.billId).vehicle(bill.number).payType(type);
            if (coupon != null) {
                params.coupon(coupon.id);
            }

            // Park and arm codes come from the bill's QR info, not from bill.park as in
            // refreshBill, and are sent only when that info exists.
            Bill.QRInfo qrInfo = bill.qrInfo;
            if (qrInfo != null) {
                params.park(qrInfo.parkCode).arm(qrInfo.armCode);
            }

            billService.payBill(params).compose(getLifecycle())
                    .subscribe(subscribe(new CompleteResultSubscriber<DataResponse<BillMessageInfo>>(getView()) {
                @Override
                protected void onSuccess(DataResponse<BillMessageInfo> data) {
                    getView().onPayBillSuccess(data.data);
                }
            }));
        }
    }
}
