package com.dortatec.app.parkingmarket.cardmall.list;

import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.PageResponse;
import com.dortatec.api.service.parkingmarket.ParkingMarketApi;
import com.dortatec.api.service.parkingmarket.objects.CardType;
import com.dortatec.api.service.parkingmarket.params.ParkCardParams;
import com.dortatec.app.support.BasePresenter;
import com.dortatec.app.support.CompleteResultSubscriber;

import java.util.Collections;

import rx.b.g;

/**
 * Loads the card types offered by one park and hands them to a CardListView.
 */
interface CardListPresenter extends BasePresenter<CardListView> {
    void loadCards(String parkCode);

    class CardListPresenterImpl extends BasePresenter.Impl<CardListView> implements CardListPresenter {
        private ParkingMarketApi apiService = ServiceFactory.create(ParkingMarketApi.class);

        protected CardListPresenterImpl(CardListView view) {
            super(view);
        }

        @Override
        public void loadCards(String parkCode) {
            final ParkCardParams params = new ParkCardParams()
                    .parkCode(parkCode);
            apiService.queryParkCards(params)
                    .b(rx.f.a.b())
                    .a(rx.a.b.a.a())
                    .b(new g<PageResponse<CardType>, PageResponse<CardType>>() {
                        @Override
                        public PageResponse<CardType> a(PageResponse<CardType> response) {
                            // Sorts the types and each type's cards in place by their natural
                            // ordering, so the display order is fixed here rather than in the
                            // adapter. Null lists are left as null.
                            if (response.items != null) {
                                Collections.sort(response.items);
                                for (CardType cardType : response.items) {
                                    if (cardType.cards != null) {
                                        Collections.sort(cardType.cards);
                                    }
                                }
                            }
                            return response;
                        }
                    })
                    .b(new CompleteResultSubscriber<PageResponse<CardType>>(getView()) {
                        @Override
                        protected void onSuccess(PageResponse<CardType> response) {
                            // Passes items as returned, possibly null.
                            getView().showCards(response.items);
                        }
                    });
        }
    }

}
