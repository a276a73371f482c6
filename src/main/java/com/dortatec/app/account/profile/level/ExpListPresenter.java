/*
 * Fetches pages of experience records from AccountService and hands them to a ListCallback. The
 * message of each response is kept as an etag and sent with every request after page 1, so later
 * pages carry the token from the most recent response.
 */
package com.dortatec.app.account.profile.level;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.service.account.AccountService;
import com.dortatec.api.service.account.info.ExpRecord;
import com.dortatec.api.service.params.PageParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.ListCallback;
import com.dortatec.app.support.ListResultSubscriber;

interface ExpListPresenter extends BasePresenter<ListCallback<ExpRecord>> {

    void loadPage(int page, int perPageSize);

    class ExpListPresenterImpl extends BasePresenter.Impl<ListCallback<ExpRecord>> implements ExpListPresenter {

        private static final AccountService accountService = ServiceFactory.create(AccountService.class);

        /**
         * Stays null until a response message arrives; page 1 requests never send it.
         */
        private String etag;

        protected ExpListPresenterImpl(ListCallback<ExpRecord> callback) {
            super(callback);
        }

        @Override
        public void loadPage(int page, int perPageSize) {
            PageParams params = new PageParams().page(page).perPage(perPageSize);
            // Example: page 1 sends only page and size, while page 2 also sends the etag stored
            // from the last response.
            if (1 != page) {
                params.eTag(etag);
            }
            accountService.getRecords(params)
                    .compose(getLifecycle())
                    .subscribe(new ListResultSubscriber<ExpRecord>(getView()) {
                        @Override
                        protected void onMessage(String message) {
                            etag = message;
                        }
                    }.toSubscriber().bindTo(this));
        }
    }
}
