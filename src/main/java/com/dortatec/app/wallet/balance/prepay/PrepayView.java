/*
 * Callback contract for the prepay presenter, which adds delivery of the created recharge order to
 * the completion callback.
 */
package com.dortatec.app.wallet.balance.prepay;

import com.dortatec.api.service.wallet.objects.RechargeOrder;
import com.dortatec.app.support.CompleteCallback;

interface PrepayView extends CompleteCallback {
    void onCreateRechargeSuccess(RechargeOrder rechargeOrder);
}
