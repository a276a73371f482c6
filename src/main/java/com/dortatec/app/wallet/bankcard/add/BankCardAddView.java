/*
 * Callbacks the add-card presenter reports through: a success and failure pair for each SMS step,
 * the looked-up card type, and completion inherited from CompleteCallback.
 */
package com.dortatec.app.wallet.bankcard.add;

import com.dortatec.api.service.bankcard.objects.BankCardType;
import com.dortatec.app.support.CompleteCallback;

interface BankCardAddView extends CompleteCallback {
    void onSendSMSCodeSuccess();

    void onSendSMSCodeFailure();

    void onVerifySMSCodeSuccess();

    void onVerifySMSCodeFailure();

    void onCardType(BankCardType data);
}
