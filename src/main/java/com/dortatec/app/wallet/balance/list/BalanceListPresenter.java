/*
 * Presenter for the balance list: it loads pages of balance records, and the detail rows of one
 * record, from the wallet API. Page requests after the first carry the eTag that the list
 * subscriber's onMessage stored from an earlier response. Page 1 is sent without one, and its
 * response can set a new value. Detail results go to the view's showDetail together with the
 * record they belong to.
 */
package com.dortatec.app.wallet.balance.list;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.PageResponse;
import com.dortatec.api.service.params.PageParams;
import com.dortatec.api.service.wallet.WalletApi;
import com.dortatec.api.service.wallet.objects.BalanceDetail;
import com.dortatec.api.service.wallet.objects.BalanceRecord;
import com.dortatec.api.service.wallet.params.BalanceDetailParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;
import com.dortatec.app.support.ListResultSubscriber;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

interface BalanceListPresenter extends BasePresenter<BalanceListView> {
    void loadPage(final int page, final int perPage);

    void loadDetail(final BalanceRecord item);

    class BalanceListPresenterImpl extends BasePresenter.Impl<BalanceListView> implements BalanceListPresenter {
        private WalletApi walletService = ServiceFactory.create(WalletApi.class);
        /**
         * Holds the last message from a page response; it is null until onMessage first runs.
         */
        private String eTag;

        protected BalanceListPresenterImpl(final BalanceListView callback) {
            super(callback);
        }

        @Override
        public void loadPage(final int page, final int perPage) {
            final PageParams params = new PageParams<>().page(page).perPage(perPage);
            // For example, loadPage(1, 20) sends no eTag. loadPage(2, 20) sends whatever an
            // earlier response stored, which is null if none has arrived yet.
            if (page != 1) {
                params.eTag(eTag);
            }
            walletService.getBalanceRecords(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ListResultSubscriber<BalanceRecord>(getView()) {
                        @Override
                        protected void onMessage(final String message) {
                            // Each call overwrites the stored value, so the next appended page
                            // sends the latest one.
                            BalanceListPresenterImpl.this.eTag = message;
                        }
                    });
        }

        @Override
        public void loadDetail(final BalanceRecord record) {
            // Detail rows are requested by the record's requestOrder.
            walletService.getBalanceDetails(new BalanceDetailParams()
                    .requestOrder(record.requestOrder))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompleteResultSubscriber<PageResponse<BalanceDetail>>(getView()) {
                        @Override
                        protected void onSuccess(final PageResponse<BalanceDetail> response) {
                            // The items are cast to ArrayList because showDetail, and the intent
                            // extra it fills, take an ArrayList. The record passed in goes back
                            // unchanged alongside them.
                            BalanceListPresenterImpl.this.getView().showDetail(record, (ArrayList<BalanceDetail>) response.items);
                        }
                    });
        }
    }

}
