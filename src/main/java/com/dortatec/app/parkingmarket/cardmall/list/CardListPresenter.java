/*
 * Loads a park's card types from the parking market API and passes them sorted to the view.
 * loadCards queries by park code on an IO thread. It then sorts the groups, and each group's
 * cards, by their natural order and hands the items to showCards through CompleteResultSubscriber.
 */
package com.dortatec.app.parkingmarket.cardmall.list;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.PageResponse;
import com.dortatec.api.service.parkingmarket.ParkingMarketApi;
import com.dortatec.api.service.parkingmarket.objects.CardType;
import com.dortatec.api.service.parkingmarket.params.ParkCardParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;

import java.util.Collections;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

interface CardListPresenter extends BasePresenter<CardListView> {
    void loadCards(String parkCode);

    class CardListPresenterImpl extends BasePresenter.Impl<CardListView> implements CardListPresenter {
        /**
         * Each presenter instance creates its own service through ServiceFactory.
         */
        private ParkingMarketApi apiService = ServiceFactory.create(ParkingMarketApi.class);

        protected CardListPresenterImpl(CardListView view) {
            super(view);
        }

        @Override
        public void loadCards(String parkCode) {
            final ParkCardParams params = new ParkCardParams()
                    .parkCode(parkCode);
            apiService.queryParkCards(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Func1<PageResponse<CardType>, PageResponse<CardType>>() {
                        @Override
                        public PageResponse<CardType> call(PageResponse<CardType> response) {
                            // A null items list is left untouched, and showCards then receives
                            // null.
                            if (response.items != null) {
                                Collections.sort(response.items);
                                for (CardType cardType : response.items) {
                                    if (cardType.cards != null) {
                                        // Sorting requires Card to be Comparable; null card lists
                                        // are skipped instead of sorted.
                                        Collections.sort(cardType.cards);
                                    }
                                }
                            }
                            return response;
                        }
                    })
                    .subscribe(new CompleteResultSubscriber<PageResponse<CardType>>(getView()) {
                        @Override
                        protected void onSuccess(PageResponse<CardType> response) {
                            getView().showCards(response.items);
                        }
                    });
        }
    }

}
