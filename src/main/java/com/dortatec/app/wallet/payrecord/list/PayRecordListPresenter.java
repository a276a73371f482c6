/*
 * Loads pages of payment records for a ListCallback. Each loadPage call builds PageParams with the
 * page number and size, and runs WalletApi.getPayRecords on the io scheduler. Results are
 * delivered on the main thread to a ListResultSubscriber bound to the callback. The token from
 * onMessage is kept in eTag so the next page request can send it.
 */
package com.dortatec.app.wallet.payrecord.list;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.service.params.PageParams;
import com.dortatec.api.service.wallet.WalletApi;
import com.dortatec.api.service.wallet.objects.PayRecord;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.ListCallback;
import com.dortatec.app.support.ListResultSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

interface PayRecordListPresenter extends BasePresenter<ListCallback<PayRecord>> {

    void loadPage(int pageNo, int pageItems);


    class PayRecordListPresenterImpl extends BasePresenter.Impl<ListCallback<PayRecord>>
            implements PayRecordListPresenter {

        private static final WalletApi walletApi = ServiceFactory.create(WalletApi.class);
        /**
         * Null until a response supplies a token, then replaced by each later one. Page 1 never
         * sends it, so a refresh starts without it.
         */
        private String eTag;

        protected PayRecordListPresenterImpl(ListCallback<PayRecord> callback) {
            super(callback);
        }

        @Override
        public void loadPage(int pageNo, int pageItems) {
            final PageParams params = new PageParams<>().page(pageNo).perPage(pageItems);
            // Pages after the first one send the eTag of the previous response
            if (1 != pageNo) {
                // For example, page 1 stores token T, and loading page 2 then sends T. A page
                // requested before any response has arrived sends null or an older token.
                params.eTag(eTag);
            }
            walletApi.getPayRecords(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ListResultSubscriber<PayRecord>(getView()) {
                        @Override
                        protected void onMessage(String token) {
                            // Runs on the main thread because of observeOn, the same thread that
                            // calls loadPage.
                            PayRecordListPresenterImpl.this.eTag = token;
                        }
                    });
        }
    }
}
