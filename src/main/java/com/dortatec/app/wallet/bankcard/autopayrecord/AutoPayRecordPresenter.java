/*
 * Fetches one page of parking records for a card. The request runs on the IO scheduler and the
 * result is delivered on the main thread to the ListCallback view through ListResultSubscriber.
 * The message from each response is stored and sent back as the eTag on every later page except
 * page 1.
 */
package com.dortatec.app.wallet.bankcard.autopayrecord;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.service.bankcard.BankCardService;
import com.dortatec.api.service.bankcard.objects.ParkingRecord;
import com.dortatec.api.service.bankcard.params.NumberPageParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.ListCallback;
import com.dortatec.app.support.ListResultSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

interface AutoPayRecordPresenter extends BasePresenter<ListCallback<ParkingRecord>> {

    void fetchPage(String cardNumber, int page, int perpage);

    class AutoPayRecordPresenterImpl extends BasePresenter.Impl<ListCallback<ParkingRecord>> implements AutoPayRecordPresenter {

        private BankCardService bankCardService = ServiceFactory.create(BankCardService.class);
        /**
         * Holds the message string from the last response. It is instance state shared across
         * calls, so each list needs its own presenter.
         */
        private String eTag;

        protected AutoPayRecordPresenterImpl(ListCallback<ParkingRecord> view) {
            super(view);
        }

        @Override public void fetchPage(String cardNumber, int page, int perpage) {
            NumberPageParams params = new NumberPageParams(cardNumber).page(page).perPage(perpage);
            // For example, page 1 goes out without an eTag, and page 2 then carries the message
            // stored from page 1's response. If no response has arrived yet, null is sent.
            if (page != 1)params.eTag(eTag);
            bankCardService.getParkingRecords(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ListResultSubscriber<ParkingRecord>(getView()) {
                        @Override protected void onMessage(final String message) {
                            // Overwrites the stored value, so the next non-first page uses the
                            // newest message.
                            eTag = message;
                        }
                    });
        }

    }

}
