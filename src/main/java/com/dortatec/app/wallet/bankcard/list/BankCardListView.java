/*
 * Callback through which the card list presenter hands its loaded cards to the screen.
 */
package com.dortatec.app.wallet.bankcard.list;

import com.dortatec.api.service.bankcard.objects.BankCard;
import com.dortatec.app.support.LifecycleCallback;

import java.util.List;

public interface BankCardListView extends LifecycleCallback {

    void showCards(List<BankCard> list);

}
