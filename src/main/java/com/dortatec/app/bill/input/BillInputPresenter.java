/*
 * Looks up the bill for a plate number through BillService and maps the outcome to BillInputView.
 * A bill with data opens the detail screen. Null data and the "BILL_NOT_FOUND" error code both
 * show the not-found message. Any other failure falls through to CompleteResultSubscriber's
 * default handling.
 */
package com.dortatec.app.bill.input;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.DataResponse;
import com.dortatec.api.service.bill.BillService;
import com.dortatec.api.service.bill.objects.Bill;
import com.dortatec.api.service.params.NumberParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;

/**
 * <p>
 * 账单信息Presenter
 */
interface BillInputPresenter extends BasePresenter<BillInputView> {

    void queryBill(String plateNumber);

    class BillInputPresenterImpl extends BasePresenter.Impl<BillInputView> implements BillInputPresenter {
        private static final BillService billService = ServiceFactory.create(BillService.class);

        protected BillInputPresenterImpl(BillInputView view) {
            super(view);
        }

        @Override
        public void queryBill(String plateNumber) {
            // No schedulers are set here, unlike in the feedback presenter; the transformer from
            // getLifecycle is the only one applied.
            billService.getBill(new NumberParams(plateNumber))
                    .compose(getLifecycle())
                    .subscribe(subscribe(new CompleteResultSubscriber<DataResponse<Bill>>(getView()) {
                        @Override
                        public void onStart() {
                            // Runs when the subscription starts, before the request; in
                            // VehicleInputFragment this also makes the query button unclickable.
                            BillInputPresenterImpl.this.getView().showLoading();
                        }

                        @Override
                        protected void onSuccess(DataResponse<Bill> response) {
                            // A successful reply without data counts as no bill, the same as the
                            // error code below.
                            if (response.data == null) {
                                BillInputPresenterImpl.this.getView().showBillNotFound();
                            } else {
                                BillInputPresenterImpl.this.getView().showBill(response.data);
                            }
                        }

                        @Override
                        protected void onFailure(String errno, String error) {
                            if ("BILL_NOT_FOUND".equals(errno)) {
                                BillInputPresenterImpl.this.getView().showBillNotFound();
                            } else {
                                // Every other error code keeps the base subscriber's handling.
                                super.onFailure(errno, error);
                            }
                        }
                    }));
        }
    }

}
