/*
 * Loads one bill by number through BillService and reports it to a BillDetailView. The request is
 * tied to the view's lifecycle through getLifecycle and wrapped by subscribe. Results go to
 * showBill, to onBillNotFound, or to the default failure handling.
 */
package com.dortatec.app.bill.detail;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.DataResponse;
import com.dortatec.api.service.bill.BillService;
import com.dortatec.api.service.bill.objects.Bill;
import com.dortatec.api.service.params.NumberParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteCallback;
import com.dortatec.app.support.CompleteResultSubscriber;

/**
 * 账单详情界面使用的Presenter。
 *
 * @see BillDetailView
 * @see BillDetailPresenterImpl
 */
public interface BillDetailPresenter<T extends BillDetailView> extends BasePresenter<T> {
    /**
     * 根据车牌号获取对应的账单
     */
    void loadBill(String number);

    class BillDetailPresenterImpl<T extends BillDetailView> extends BasePresenter.Impl<T> implements BillDetailPresenter<T> {
        /**
         * Static, so all presenter instances share it; it is created once when the class is first
         * initialized.
         */
        protected static final BillService billApi = ServiceFactory.create(BillService.class);

        protected BillDetailPresenterImpl(T view) {
            super(view);
        }
        /**
         * {@inheritDoc}
         */
        @Override
        public void loadBill(String number) {
            // The cast relies on BillDetailView extending CompleteCallback, and the subscriber
            // reports completion to the view.
            billApi.getBill(new NumberParams(number))
                .compose(getLifecycle())
                .subscribe(subscribe(new CompleteResultSubscriber<DataResponse<Bill>>((CompleteCallback) getView()) {
                    @Override
                    protected void onSuccess(DataResponse<Bill> result) {
                        BillDetailPresenterImpl.this.getView().showBill(result.data);
                    }

                    @Override
                    protected void onFailure(String code, String message) {
                        // Only the code "BILL_NOT_FOUND" gets its own view callback; every other
                        // failure code and message falls through to CompleteResultSubscriber's own
                        // handling.
                        if ("BILL_NOT_FOUND".equals(code)) {
                            BillDetailPresenterImpl.this.getView().onBillNotFound();
                        } else {
                            super.onFailure(code, message);
                        }
                    }
                }));
        }
    }
}
