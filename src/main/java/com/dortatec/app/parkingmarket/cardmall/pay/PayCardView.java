/*
 * Callback contract for a card payment: receives the created order, plus the completion signal
 * inherited from CompleteCallback.
 */
package com.dortatec.app.parkingmarket.cardmall.pay;

import com.dortatec.api.service.parkingmarket.objects.OrderResult;
import com.dortatec.app.support.CompleteCallback;

interface PayCardView extends CompleteCallback {
    void onOrderCreated(OrderResult orderResult);
}
