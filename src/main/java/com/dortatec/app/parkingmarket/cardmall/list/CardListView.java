/*
 * Callback the card list presenter uses to deliver card types and signal completion.
 */
package com.dortatec.app.parkingmarket.cardmall.list;

import com.dortatec.api.service.parkingmarket.objects.CardType;
import com.dortatec.app.support.CompleteCallback;

import java.util.List;

interface CardListView extends CompleteCallback {
    void showCards(List<CardType> data);

}
