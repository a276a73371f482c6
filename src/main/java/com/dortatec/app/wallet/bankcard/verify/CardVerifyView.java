package com.dortatec.app.wallet.bankcard.verify;

import com.dortatec.app.support.CompleteCallback;

/**
 * View of Verifying BankCard informations.
 */
interface CardVerifyView extends CompleteCallback {

    void onBindCardSuccess();
}
