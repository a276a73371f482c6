/*
 * Loads the user's bound bank cards from the service on the IO scheduler. The result is delivered
 * on the main thread, where the items are stored in ListCache under BankCard and then passed to
 * the view. The request sends no parameters.
 */
package com.dortatec.app.wallet.bankcard.list;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.PageResponse;
import com.dortatec.api.service.bankcard.BankCardService;
import com.dortatec.api.service.bankcard.objects.BankCard;
import com.dortatec.api.service.params.NullParams;
import com.dortatec.app.cache.list.ListCache;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.ResultSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public interface BankCardListPresenter extends BasePresenter<BankCardListView> {

    void loadCards();

    class BankCardListPresenterImpl extends BasePresenter.Impl<BankCardListView> implements BankCardListPresenter {

        /**
         * The service is static, so one instance is shared across presenter instances.
         */
        private static final BankCardService bankCardService = ServiceFactory.create(BankCardService.class);

        public BankCardListPresenterImpl(BankCardListView view) {
            super(view);
        }

        @Override public void loadCards() {
            bankCardService.getBankCards(NullParams.INSTANCE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultSubscriber<PageResponse<BankCard>>() {
                        @Override protected void onSuccess(PageResponse<BankCard> response) {
                            // The cache is filled before the view updates, so it holds the same
                            // list the screen shows.
                            ListCache.put(BankCard.class, response.items);
                            getView().showCards(response.items);
                        }
                    });
        }
    }

}
